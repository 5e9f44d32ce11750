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

import lib.ads.core.model.AdItem;
import lib.ads.nativead.NativeAdConfig;
import lib.ads.nativead.NativeAdListener;
import lib.ads.nativead.NativeAdLoader;
import lib.ads.nativead.NativeAdManager;
import lib.weather.app.ad.banner.cache.BannerAdCache;

import java.util.List;

/**
 * Row that hosts a native banner ad for the "BannerMain" placement inside the rl_ad container.
 */
public class AdViewHolder extends AbstractViewHolder {
    public final static String TAG = "weather_ad_holder";

    public NativeAdLoader mNativeAdLoader;
    public NativeAdLoader.Scene mNativeAdScene;
    public RelativeLayout mBannerAdContainer;


    public int index;

    public AdViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sw_item_ad, parent, false));
        mBannerAdContainer = itemView.findViewById(R.id.rl_ad);
    }

    public boolean isFirst = true;

    /**
     * The loader and scene are built once, on the first call, and then reused. Every call still
     * loads the scene and requests a fresh ad, so each bind issues a new request.
     */
    public void loadNativeAd() {
        if (mNativeAdLoader == null) {
            mNativeAdLoader = NativeAdManager.getLoader("BannerMain");
            mNativeAdScene = new NativeAdLoader.Scene.Builder(new NativeAdListener() {

                @Override
                public void onAdLoadFailed() {
                }

                @Override
                public void onAdPrepared() {
                    // show() returning false means the ad could not be placed. The container is
                    // hidden so the row leaves no blank gap. The cast requires the item view's
                    // context to be an Activity.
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
            }, new NativeAdConfig() {
                @NonNull
                @Override
                public String getPlaceId() {
                    // Must stay equal to the loader key passed to getLoader above; both are
                    // "BannerMain".
                    return "BannerMain";
                }

                @Nullable
                @Override
                public List<AdItem> getAdItems() {
                    return AdUtils.getAdItems(getPlaceId());
                }

                @Override
                public int getWidth() {
                    return DimenUtils.getAdWidthDp(10);
                }

                @Override
                public int getHeight() {
                    return 64;
                }

                @Nullable
                @Override
                public String getPosition() {
                    return "Chance";
                }

                @Nullable
                @Override
                public String getSource() {
                    return "WeatherItem";
                }

                @Override
                public int getMarginTop() {
                    return 0;
                }

                @Override
                public int getMarginBottom() {
                    return 0;
                }
            }).build();
        }

        // The scene is handed to the loader before the ad is requested, so the request runs with
        // this listener and config.
        mNativeAdLoader.load(mNativeAdScene);
        mNativeAdLoader.requestAd();
    }

    @Override
    public void onBindView(@NonNull Location data, boolean scrollOrientationVertical) {
        index = data.getIndex();
        loadNativeAd();
    }

    @Override
    public void onRecycled() {
        // BannerAdCache is a shared singleton, so clearing it affects every holder, not only this
        // one.
        BannerAdCache.getInstance().clear();
        if (mBannerAdContainer != null) {
            mBannerAdContainer.removeAllViews();
            mBannerAdContainer = null;
        }
    }

}
