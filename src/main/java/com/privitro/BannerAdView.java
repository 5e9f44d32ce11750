/*
 * Shows a native ad inside a caller-supplied container, using a loader looked up by position tag.
 * The constructor builds a scene from an anonymous request config that reports the tag, size and
 * chance value, and attaches it to the loader. loadAd starts loading. When onAdPrepared fires, the
 * ad is shown in the container, and the container is hidden if showing fails. After that, the load
 * callback receives the loader if one is set. Closing the ad also hides the container.
 */
package com.privitro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

import zw.core.CallbackResult;
import zw.internal.AccessMarker;
import zw.functions.Function1;

public final class BannerAdView implements BannerAdListener {
    private final NativeAdLoader ad;
    private final Activity activity;
    private final NativeAdLoader.Scene scene;
    private final ViewGroup container;
    private final String chanceValue;
    private final String positionTag;
    private final int heightDp;
    private final int widthDp;
    private Function1<? super NativeAdLoader, CallbackResult> loadCallback;

    static {
        StringDecoder.decode("");
        new Defaults(null);
    }

    public BannerAdView(@NonNull Activity activity, @NonNull ViewGroup container, String chanceValue, String positionTag) {
        // Fills in default height and width computed by DimenUtils, so both constructors go
        // through the same setup.
        this(activity, container, chanceValue, positionTag, DimenUtils.getAdHeightDp(200), DimenUtils.getAdWidthDp(5));
    }

    public BannerAdView(@NonNull Activity activity, @NonNull ViewGroup container, String chanceValue, String positionTag,
                        int heightDp, int widthDp) {
        this.activity = activity;
        this.container = container;
        this.chanceValue = chanceValue;
        this.positionTag = positionTag;
        this.heightDp = heightDp;
        this.widthDp = widthDp;

        // The anonymous config captures the constructor arguments, so the scene reports the same
        // tag, size and chance value as the fields. Only the chance key comes from StringDecoder
        // instead of an argument. This view is passed to the builder as the BannerAdListener.
        this.scene = new NativeAdLoader.Scene.SceneBuilder(this,
                new AdRequestConfig() {
                    @NonNull
                    @Override
                    public String getAdPositionTag() {
                        return positionTag;
                    }

                    @Override
                    public int getAdRequestAcceptedAdHeightInDp() {
                        return heightDp;
                    }

                    @Override
                    public int getAdRequestAcceptedAdWidthInDp() {
                        return widthDp;
                    }

                    @NonNull
                    @Override
                    public String getChanceKey() {
                        return StringDecoder.decode("");
                    }

                    @NonNull
                    @Override
                    public String getChanceValue() {
                        return chanceValue;
                    }
                }
        ).build();

        // The loader is chosen by position tag and given this view's scene before any load, so
        // loadAd works on a configured loader.
        this.ad = AdProviderRegistry.getProvider(positionTag);
        this.ad.setScene(this.scene);
    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {

    }

    /**
     * Collapses the container so a closed ad leaves no empty space.
     */
    @Override
    public void onAdClosed() {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdPrepared() {
        // Showing happens as soon as the ad is prepared. A failed show collapses the container,
        // but the callback below still runs either way.
        if (this.activity != null) {
            boolean showAd = this.ad.show(this.activity, this.container);
            if (!showAd) {
                ViewGroup viewGroup = this.container;
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            }
        }

        // The callback field is read into a local before the null check and the call.
        Function1 loadCallback = this.loadCallback;

        if (loadCallback != null) {
            loadCallback.invoke(this.ad);
        }
    }

    @Override
    public void onAdFailed() {

    }

    /**
     * 展示已加载的广告，展示失败时隐藏容器
     * @return        true 展示成功；false 未展示
     */

    public final boolean showAd() {
        // With no ad view yet, for example before loading finishes, this returns false and leaves
        // the container visible, unlike a failed show, which hides it.
        if (this.ad.getAdView() == null) {
            return false;
        }
        boolean showAd = this.ad.show(this.activity, this.container);
        if (!showAd) {
            ViewGroup viewGroup = this.container;
            if (viewGroup != null) {
                viewGroup.setVisibility(View.GONE);
            }
        }
        return showAd;
    }

    /**
     * 加载广告
     */

    public final void loadAd() {
        // Only starts loading. Showing then happens in onAdPrepared through the scene set in the
        // constructor.
        this.ad.load(this.activity);
    }

    /**
     * Holds no state. The static block creates one instance when the class loads.
     */
    public static final class Defaults {
        private Defaults() {
        }

        public Defaults(AccessMarker $constructor_marker) {
            this();
        }
    }
}
