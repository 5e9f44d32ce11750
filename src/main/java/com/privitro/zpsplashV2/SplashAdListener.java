/*
 * Receives the splash ad's events, from preparation or failure through impression, click and
 * close.
 */
package com.privitro.zpsplashV2;

/**
 * 开屏广告的事件；onAdFailed 之后调用方自行继续（离开开屏页）
 */
public interface SplashAdListener {
    void onAdPrepared();

    void onAdFailed();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();
}
