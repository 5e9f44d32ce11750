/*
 * Loads a placement's native ad and shows it in a container, holding back the show while the page
 * is paused. The constructor takes the placement's loader from the registry and builds one scene
 * that names this object as the callback. loadAd puts that scene on the loader and loads. The
 * loader then calls onAdPrepared, which shows the ad at once or, when paused, sets pendingShow for
 * resume. Any failure or close hides the container. Once destroy runs, later prepared or failed
 * callbacks are ignored.
 */
package zw.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;

/**
 * 一个页面上的原生广告：按广告位加载，放进容器；页面不可见时暂停，回到前台再展示已加载的广告。
 */
public class NativeAdModel implements BannerAdListener {
    /**
     * Comes from the registry for this placement, so it may be shared with other models of the
     * same placement.
     */
    private final NativeAdLoader loader;
    private final NativeAdLoader.Scene scene;
    private final String placement;
    private Activity activity;
    private ViewGroup container;
    private AdListener listener;
    private boolean paused;
    /**
     * Set when an ad is prepared during a pause; resume clears it and shows the ad.
     */
    private boolean pendingShow;
    private boolean destroyed;

    public NativeAdModel(Activity activity, ViewGroup container, final int widthDp, final String placement,
                         final String chKey, final String chValue, AdListener listener) {
        this.activity = activity;
        this.container = container;
        this.placement = placement;
        this.listener = listener;
        this.loader = AdProviderRegistry.getProvider(placement);
        // Built once and reused for every load, so destroy can tell by identity whether the loader
        // still holds it.
        this.scene = new NativeAdLoader.Scene.SceneBuilder(this, new AdRequestConfig() {
            @NonNull
            @Override
            public String getAdPositionTag() {
                return placement;
            }

            @Override
            public int getAdRequestAcceptedAdWidthInDp() {
                return widthDp;
            }

            @Override
            public int getAdRequestAcceptedAdHeightInDp() {
                // The request gives only a width; the height is 0.
                return 0;
            }

            @Nullable
            @Override
            public String getChanceKey() {
                return chKey;
            }

            @Nullable
            @Override
            public String getChanceValue() {
                return chValue;
            }
        }).build();
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** Requests an ad for the placement; false when there is nothing to request (ads off, no items). */
    public boolean loadAd(Activity activity) {
        if (destroyed || activity == null || activity.isFinishing()) return false;
        this.activity = activity;
        // Worked out before loading, from the placement's ad items; load runs either way.
        boolean requested = !AdUtils.getAdItems(placement).isEmpty();
        // The scene must be set before load, because it carries both the request config and this
        // callback.
        loader.setScene(scene);
        loader.load(activity);
        return requested;
    }

    /** Shows an ad that arrived while paused. */
    public void resume() {
        paused = false;
        if (pendingShow) {
            pendingShow = false;
            showAd();
        }
    }

    public void pause() {
        paused = true;
    }

    /** Takes the ad's view out of the container; the model can load again into a new container. */
    public void release() {
        pendingShow = false;
        // After this the container is null, so a later show or hide does nothing until
        // setContainer gives a new one.
        if (container != null) container.removeAllViews();
        container = null;
    }

    public void destroy() {
        destroyed = true;
        release();
        // The scene is cleared only if it is still this model's, so a scene that another model set
        // on a shared loader stays.
        if (loader.getScene() == scene) loader.setScene(null);
        listener = null;
        activity = null;
    }

    private void showAd() {
        // A failed show, or no activity left, hides the container instead.
        if (activity == null || !loader.show(activity, container)) {
            hideContainer();
        }
    }

    private void hideContainer() {
        if (container != null) container.setVisibility(View.GONE);
    }

    @Override
    public void onAdPrepared() {
        if (destroyed) return;
        if (listener != null) listener.onAdLoaded();
        // A paused page gets the loaded callback now, but the view is added only on resume.
        if (paused) {
            pendingShow = true;
        } else {
            showAd();
        }
    }

    @Override
    public void onAdFailed() {
        // The listener is told after the container is hidden.
        if (destroyed) return;
        hideContainer();
        if (listener != null) listener.onAdFailed();
    }

    @Override
    public void onAdImpressed() {
        if (listener != null) listener.onAdImpressed();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        hideContainer();
        if (listener != null) listener.onAdClose();
    }
}
