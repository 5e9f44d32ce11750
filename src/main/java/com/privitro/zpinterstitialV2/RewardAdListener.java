/*
 * Interstitial or reward ad events; AdHolder sends onAdPrepared, onAdFailed and onAdImpressed.
 */
package com.privitro.zpinterstitialV2;

/**
 * 插屏/激励广告的事件
 */
public interface RewardAdListener {
    void onAdPrepared();

    void onAdFailed();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();

    void onAdVideoSkipped();

    void onAdRewarded();
}
