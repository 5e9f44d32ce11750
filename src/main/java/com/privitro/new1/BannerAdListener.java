/*
 * Events of a native or banner scene; NativeAdLoader calls onAdPrepared, onAdFailed and
 * onAdImpressed.
 */
package com.privitro.new1;

/**
 * 原生/横幅广告的事件
 */
public interface BannerAdListener {
    void onAdPrepared();

    void onAdFailed();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();
}
