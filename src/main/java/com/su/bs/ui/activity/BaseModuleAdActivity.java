/*
 * Base activity that serves as its own interstitial RewardAdConfig. The config getters return the
 * interstitialPlacement, interstitialChKey and interstitialChValue fields that subclasses set.
 * loadBannerAd builds a banner loader and scene once, then sets the scene and loads on every call.
 * The banner shows when it is prepared, and its container is hidden when showing fails or the ad
 * closes. loadInterstitialAd builds a listener-less scene configured by this activity, and
 * onDestroy destroys the scene held at that time.
 */
package com.su.bs.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;

public abstract class BaseModuleAdActivity extends BaseActivity implements RewardAdConfig {
    private static final String TAG = null;

    // ad
    private AdHolder mAdLoader;
    private AdHolder.AdScene mAdScene;

    // banner
    private NativeAdLoader mBannerAdLoader;
    private NativeAdLoader.Scene mBannerAdScene;

    /**
     * Stays true until the first onResume finishes, so subclasses can tell the first launch from a
     * return.
     */
    protected boolean justLaunch = true;
    /**
     * These stay null until a subclass assigns them; getAdPositionTag is marked NonNull, so
     * interstitialPlacement must be set before loadInterstitialAd or getAdRequestStrategy runs.
     */
    protected String reportSource, interstitialPlacement, interstitialChKey, interstitialChValue;

    public BaseModuleAdActivity () {
        reportSource = StringDecoder.decode("");
    }


    public void loadBannerAd (Activity activity, FrameLayout container, String chValue) {
        // The scene is built only on the first call, so its listener and config keep the activity,
        // container and chValue from that call; later calls with other arguments reuse them.
        if(mBannerAdLoader == null){
            mBannerAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
            mBannerAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                @Override
                public void onAdPrepared() {
                    // When the loader cannot show the prepared banner, the container is hidden
                    // rather than left empty.
                    if(!mBannerAdLoader.show(activity, container)){
                        if(container != null){
                            container.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if(container != null){
                        container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed() {

                }

                @Override
                public void onAdImpressed() {
                }


            }, new AdRequestConfig() {
                @Override
                public @NonNull
                String getAdPositionTag() {
                    return StringDecoder.decode("");
                }

                @Override
                public int getAdRequestAcceptedAdWidthInDp() {
                    // The accepted width comes from DimenUtils, while the height is fixed at 64
                    // dp.
                    return DimenUtils.getAdWidthDp(10);
                }

                @Override
                public int getAdRequestAcceptedAdHeightInDp() {
                    return 64;
                }

                @Nullable
                @Override
                public String getChanceKey() {
                    return StringDecoder.decode("");
                }

                @Nullable
                @Override
                public String getChanceValue() {
                    return chValue;
                }
            }).build();

        }
        // The scene is set again before each load, so every call loads with the same first-built
        // scene.
        mBannerAdLoader.setScene(mBannerAdScene);
        mBannerAdLoader.load(activity);
    }

    public void loadInterstitialAd() {
        // Returns without loading while AdUtils reports a cooldown for this key.
        if (AdUtils.isInCooldown(220041)) {
            AdUtils.setCooldown(220041);
            return;
        }
        mAdLoader = AdProviderRegistry.getInterstitialInstance(getAdPositionTag());
        // No listener is passed, so nothing here reacts to load or show events; this activity
        // supplies tag and chance values.
        mAdScene = new AdHolder.AdScene.SceneBuilder(null, this).build();
        mAdLoader.load(mAdScene);
    }

    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        // The strategy is looked up by the same position tag used for loading.
        return AdUtils.getStrategy(getAdPositionTag());
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return interstitialChValue;
    }

    @Nullable
    @Override
    public String getChanceKey() {
        return interstitialChKey;
    }

    @Override
    @NonNull
    public String getAdPositionTag() {
        return interstitialPlacement;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdScene != null) {
            mAdScene.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        justLaunch = false;
    }
    /**
     * Accepted draw-ad size in dp, taken from DimenUtils.
     */
    public int getDrawAdAcceptedWithInDp() {
        return DimenUtils.getAdWidthDp(0);
    }

    public int getDrawAdAcceptedHeightInDp() {
        return DimenUtils.getAdHeightDp(0);
    }
}
