/*
 * Exercises the ad layer when no ad ever fills. Before any config is applied, everything reports
 * off or empty. After CONFIG is applied, each placement kind makes its request, fails and reports
 * through onAdFailed. Every listener in a test counts into the shared events array: prepared calls
 * in the first slot, failed calls in the second. clearConfig resets the stored config after each
 * test, so the next one starts as a fresh install. The native, interstitial and splash paths each
 * get a scene of a listener and a request config before they load.
 */
package com.privitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.privitro.common.config.ParametersConfig;
import com.privitro.common.config.PriviTroConfig;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.privitro.zpsplashV2.SplashAd;
import com.privitro.zpsplashV2.SplashAdCallback;
import com.privitro.zpsplashV2.SplashAdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zw.ad.NativeAdModel;
import zw.adcontrol.AdShowHelper;

@RunWith(RobolectricTestRunner.class)
public class AdLayerNoFillTest {
    /** One open placement "p" of each kind, with one item, and a parameter bean for it. */
    private static final String CONFIG = "{\"ads\":{"
            + "\"nativeAdBean\":{\"placementConfigMap\":{\"p\":{\"isPlacementOpen\":true,\"parallelList\":[{\"id\":\"1\"}]}}},"
            + "\"interstitialAdBean\":{\"placementConfigMap\":{\"i\":{\"isPlacementOpen\":true,\"parallelList\":[{\"id\":\"2\"}]}}},"
            + "\"splashV2AdsBean\":{\"placementConfigMap\":{\"s\":{\"isPlacementOpen\":true,\"biddingList\":[{\"id\":\"3\"}]}}}},"
            + "\"nativeParams\":{\"p\":{\"enable\":false}},"
            + "\"planParams\":{\"220032\":{\"enabled\":true,\"silenceTime\":3600}}}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so both counts start at zero in every test.
     */
    private final int[] events = new int[2]; // [prepared, failed]

    @After
    public void clearConfig() {
        // Config is held statically, so it is cleared after each test; otherwise the fresh-install
        // checks of the next test would see it.
        PriviTroConfig.updateConfig(context, null);
    }

    @Test
    public void freshInstallHasAdsOffAndNoPlacementParameters() {
        // Fresh install: ads off, no items for p, no parameter bean, and canShow true because no
        // bean forbids it.
        assertFalse(AdUtils.isEnabled());
        assertTrue(AdUtils.getAdItems("p").isEmpty());
        assertNull(ParametersConfig.getPlacementConfig(ParametersConfig.nativeConfigs, "p"));
        assertTrue(AdShowHelper.canShow(ParametersConfig.nativeConfigs, "p"));

        // CONFIG is accepted; p's only parallel item then has id 1, and its parameter bean's
        // enable false turns canShow off.
        assertTrue(PriviTroConfig.updateConfig(context, CONFIG));
        assertTrue(AdUtils.isEnabled());
        assertEquals("1", AdUtils.getAdItem("p").getId());
        assertFalse(AdShowHelper.canShow(ParametersConfig.nativeConfigs, "p"));
    }

    @Test
    public void nativeLoadReachesOnAdFailedWithAndWithoutConfig() {
        // Without config the load fails at once, so the failure count is 1.
        loadNative();
        assertEquals(1, events[1]);
        PriviTroConfig.updateConfig(context, CONFIG);
        // With config a request is made and still fails, bringing failures to 2 while onAdPrepared
        // never runs.
        loadNative();
        assertEquals(2, events[1]);
        assertEquals(0, events[0]);
    }

    @Test
    public void nativeAdModelNoFillReachesOnAdFailedAndHidesTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // This listener counts into the same slots as the loader listeners.
        NativeAdModel model = new NativeAdModel(activity, container, 300, "p", "", "", new zw.ad.AdListener() {
            @Override public void onAdLoaded() { events[0]++; }
            @Override public void onAdClose() { }
            @Override public void onAdFailed() { events[1]++; }
            @Override public void onAdImpressed() { }
        });
        assertFalse(model.loadAd(activity)); // fresh install: nothing to request
        PriviTroConfig.updateConfig(context, CONFIG);
        // With config loadAd returns true because it makes a request; that failure plus the first
        // call's gives onAdFailed a count of 2.
        assertTrue(model.loadAd(activity));
        assertEquals(2, events[1]);
        assertEquals(0, events[0]);
        // A failed load leaves the container GONE.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void planMarkerComesFromTheAdsConfigAndIsUsedOnce() {
        // The marker is off until the config's planParams lists 220032 as enabled.
        assertFalse(AdUtils.hasFlag(220032));
        PriviTroConfig.updateConfig(context, CONFIG);
        assertTrue(AdUtils.hasFlag(220032));
        // Clearing uses the marker up; it stays off until config sets it again, and 220041, absent
        // from planParams, is never on.
        AdUtils.clearFlag(220032);
        assertFalse(AdUtils.hasFlag(220032));
        assertFalse(AdUtils.hasFlag(220041));
    }

    @Test
    public void interstitialNoFillReachesOnAdFailed() {
        PriviTroConfig.updateConfig(context, CONFIG);
        // The holder for placement i, which CONFIG opens with the single item 2.
        AdHolder holder = AdProviderRegistry.getInterstitialInstance("i");
        holder.setScene(new AdHolder.AdScene.SceneBuilder(rewardListener(), rewardConfig("i")).build());
        // The load has already failed when it returns, so the count is 1 right after.
        holder.load(context);
        assertEquals(1, events[1]);
        // Nothing loaded, so show reports nothing shown.
        assertFalse(holder.show(Robolectric.buildActivity(Activity.class).setup().get(), null));
    }

    @Test
    public void splashFailureLetsTheCallerGoOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAd splash = new SplashAd();
        splash.setScene(new SplashAd.Scene.Builder(splashListener(), splashCallback("s")).build());
        // Fresh install: nothing to load, so the caller leaves at once.
        assertFalse(splash.showWithSkip(activity, null, new FrameLayout(activity)));

        PriviTroConfig.updateConfig(context, CONFIG);
        // With config showWithSkip returns true and the splash goes ahead, then reports its
        // no-fill through onAdFailed, making the count 1.
        assertTrue(splash.showWithSkip(activity, null, new FrameLayout(activity)));
        assertEquals(1, events[1]);
        // After that failure showSplash has nothing to show and returns false, which lets the
        // caller move on.
        assertFalse(splash.showSplash(activity, new FrameLayout(activity)));
    }

    /**
     * Builds an activity, takes the loader for p and gives it a scene whose listener counts into
     * events and whose request asks for 300 by 64 dp with an empty chance key and value; it then
     * loads and checks that show reports nothing shown.
     */
    private void loadNative() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdLoader loader = AdProviderRegistry.getProvider("p");
        loader.setScene(new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
            @Override public void onAdPrepared() { events[0]++; }
            @Override public void onAdFailed() { events[1]++; }
            @Override public void onAdImpressed() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
        }, new AdRequestConfig() {
            @NonNull @Override public String getAdPositionTag() { return "p"; }
            @Override public int getAdRequestAcceptedAdWidthInDp() { return 300; }
            @Override public int getAdRequestAcceptedAdHeightInDp() { return 64; }
            @Override public String getChanceKey() { return ""; }
            @Override public String getChanceValue() { return ""; }
        }).build());
        loader.load(activity);
        assertFalse(loader.show(activity, new FrameLayout(activity)));
    }

    /**
     * Counts prepared and failed calls into events; the remaining callbacks are not checked.
     */
    private RewardAdListener rewardListener() {
        return new RewardAdListener() {
            @Override public void onAdPrepared() { events[0]++; }
            @Override public void onAdFailed() { events[1]++; }
            @Override public void onAdImpressed() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
            @Override public void onAdVideoSkipped() { }
            @Override public void onAdRewarded() { }
        };
    }

    /**
     * Names the placement tag, with an empty chance key and value.
     */
    private static RewardAdConfig rewardConfig(String tag) {
        return new RewardAdConfig() {
            @NonNull @Override public String getAdPositionTag() { return tag; }
            @Override public String getChanceKey() { return ""; }
            @Override public String getChanceValue() { return ""; }
        };
    }

    private SplashAdListener splashListener() {
        return new SplashAdListener() {
            @Override public void onAdPrepared() { events[0]++; }
            @Override public void onAdFailed() { events[1]++; }
            @Override public void onAdImpressed() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { }
        };
    }

    private static SplashAdCallback splashCallback(String tag) {
        return new SplashAdCallback() {
            @NonNull @Override public String getAdPositionTag() { return tag; }
            @Override public String getChanceKey() { return ""; }
            @Override public String getChanceValue() { return ""; }
        };
    }
}
