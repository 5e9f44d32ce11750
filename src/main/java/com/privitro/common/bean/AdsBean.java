/*
 * Holds up to four ad-config groups (native, interstitial, feed and splash v2), each a ConfigBean
 * subtype filled through its setter, and maps a placement name to the group that declares it.
 * getAdBean checks the groups in a fixed order, so when two groups share a name, the earlier group
 * in that order wins.
 */
package com.privitro.common.bean;

import android.util.Log;

import com.vallelia.cleaner.StringDecoder;

public class AdsBean {
    private NativeAdBean nativeAdBean;
    private InterstitialAdBean interstitialAdBean;
    private FeedAdsBean feedAdsBean;
    private SplashV2AdsBean splashV2AdsBean;

    public AdsBean() {
        super();
    }

    /**
     * Returns the first non-null group whose placement map has the key name, checking native,
     * interstitial, feed, then splash v2. It returns null when nothing matches, when no group is
     * set, or after an exception has been logged as a warning.
     */
    public ConfigBean getAdBean(String name) {
        try {
            ConfigBean bean = this.nativeAdBean;
            if (bean != null && bean.containsKey(name)) {
                return this.nativeAdBean;
            }

            bean = this.interstitialAdBean;
            if (bean != null && bean.containsKey(name)) {
                return this.interstitialAdBean;
            }

            bean = this.feedAdsBean;
            if (bean != null && bean.containsKey(name)) {
                return this.feedAdsBean;
            }

            bean = this.splashV2AdsBean;
            if (bean != null && bean.containsKey(name)) {
                return this.splashV2AdsBean;
            }
        } catch (Exception e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    public void setFeedAdsBean(FeedAdsBean feedAdsBean) {
        this.feedAdsBean = feedAdsBean;
    }

    public void setInterstitialAdBean(InterstitialAdBean interstitialAdBean) {
        this.interstitialAdBean = interstitialAdBean;
    }

    public void setNativeAdBean(NativeAdBean nativeAdBean) {
        this.nativeAdBean = nativeAdBean;
    }

    public void setSplashV2AdsBean(SplashV2AdsBean splashV2AdsBean) {
        this.splashV2AdsBean = splashV2AdsBean;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + nativeAdBean +
                StringDecoder.decode("") + interstitialAdBean +
                StringDecoder.decode("") + feedAdsBean +
                StringDecoder.decode("") + splashV2AdsBean +
                '}';
    }
}
