/*
 * Splash ad state events, each passing the Logger instance concerned.
 */
package com.privitro.zpsplashV2;

/**
 * 开屏广告实例的状态事件
 */
public interface AdListener {
    void onAdShowing(Logger ad);

    void onAdDisplay(Logger ad);

    void onAdExposed(Logger ad);

    void onAdClosed(Logger ad);
}
