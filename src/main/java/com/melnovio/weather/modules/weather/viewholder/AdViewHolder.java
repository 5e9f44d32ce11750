/*
 * Shows a banner ad as one row of the weather list. Binding looks up the ad container, makes it
 * visible and calls loadNativeAd, which creates the loader and its scene only once per holder and
 * then starts a load on every bind. When the ad is prepared, the listener tries to show it in the
 * container and hides the container if showing fails. Recycling clears the shared banner cache,
 * empties the container and drops the reference, so the next bind must look the container up
 * again.
 */
package com.melnovio.weather.modules.weather.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.melnovio.weather.R;
import com.melnovio.weather.model.location.Location;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.new1.AdProviderRegistry;
import lib.weather.app.ad.banner.cache.BannerAdCache;

import java.util.List;

public class AdViewHolder extends AbstractViewHolder {
    public final static String TAG = "weather_ad_holder";

    /**
     * Created lazily on the first loadNativeAd call and kept for the life of this holder.
     */
    public NativeAdLoader mNativeAdLoader;
    public NativeAdLoader.Scene mNativeAdScene;
    public RelativeLayout mBannerAdContainer;


    /**
     * Row index copied from the bound Location on each bind.
     */
    public int index;

    public AdViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_ad, parent, false));
        mBannerAdContainer = itemView.findViewById(R.id.rl_ad);
    }

    public boolean isFirst = true;

    /**
     * Builds the loader and scene only when the loader is still null, so rebinding reuses the same
     * listener and config. The scene is set and a load is started on every call, and both casts
     * require the item view's context to be an Activity.
     */
    public void loadNativeAd() {
        if (mNativeAdLoader == null) {
            mNativeAdLoader = AdProviderRegistry.getProvider("BannerMain");
            mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {

                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdPrepared() {
                    // Reads the container field when the callback fires, not when the listener was
                    // built, so it uses whatever container the latest bind found. It is hidden
                    // when show returns false, so no empty slot is left in the list.
                    if (!mNativeAdLoader.show((Activity) itemView.getContext(), mBannerAdContainer)) {
                        if (mBannerAdContainer != null) {
                            mBannerAdContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onAdImpressed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // 广告被关闭时直接隐藏容器
                    if (mBannerAdContainer != null) {
                        mBannerAdContainer.setVisibility(View.GONE);
                    }
                }
            }, new AdRequestConfig() {
                @NonNull
                @Override
                public String getAdPositionTag() {
                    return "BannerMain";
                }

                @Nullable
                public List<ItemBean> getAdItems() {
                    return AdUtils.getAdItems(getAdPositionTag());
                }

                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    // Width is derived from the screen by the dimension helper with an argument of
                    // 10. The height on the next override is fixed at 64 dp.
                    return DimenUtils.getAdWidthDp(10);
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    return 64;
                }

                @Nullable
                @Override
                public String getChanceKey() {
                    return "Chance";
                }

                @Nullable
                @Override
                public String getChanceValue() {
                    return "WeatherItem";
                }

                public int getMarginTop() {
                    return 0;
                }

                public int getMarginBottom() {
                    return 0;
                }
            }).build();
        }

        mNativeAdLoader.setScene(mNativeAdScene);
        mNativeAdLoader.load((Activity) itemView.getContext());
    }

    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        index = data.getIndex();
        // Looked up again on each bind because onRecycled sets the field to null.
        mBannerAdContainer = itemView.findViewById(R.id.rl_ad);
        if (mBannerAdContainer != null) {
            // Reset to visible here because a failed show or a closed ad leaves the container
            // hidden while this holder is reused.
            mBannerAdContainer.setVisibility(View.VISIBLE);
        }
        loadNativeAd();
    }

    @Override
    public void onRecycled() {
        // Clears the singleton banner cache, which is shared by every ad holder and not just this
        // one.
        BannerAdCache.getInstance().clear();
        if (mBannerAdContainer != null) {
            mBannerAdContainer.removeAllViews();
            mBannerAdContainer = null;
        }
    }

}
