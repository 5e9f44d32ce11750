/*
 * The placement for an interstitial or reward request; AdHolder requests by getAdPositionTag, and
 * the chance key and value may be null.
 */
package com.privitro.zpinterstitialV2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 插屏/激励广告请求的广告位
 */
public interface RewardAdConfig {
    @NonNull
    String getAdPositionTag();

    @Nullable
    String getChanceKey();

    @Nullable
    String getChanceValue();
}
