/*
 * Events of one ad, each passing the ad it concerns; NativeAd calls onAdShow after a successful
 * show.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;

/**
 * 一条广告的事件
 */
public interface AdListener<T extends AdHolder> {
    void onAdClosed(@NonNull T ad);

    void onAdError(@NonNull T ad);

    void onAdLoaded(@NonNull T ad);

    void onAdClick(@NonNull T ad);

    void onAdShow(@NonNull T ad);
}
