/*
 * Supplies the ad position tag and an optional chance key and value for one splash ad request.
 */
package com.privitro.zpsplashV2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 开屏广告请求的广告位
 */
public interface SplashAdCallback {
    @NonNull
    String getAdPositionTag();

    @Nullable
    String getChanceKey();

    @Nullable
    String getChanceValue();
}
