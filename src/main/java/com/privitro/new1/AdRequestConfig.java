/*
 * Describes one native or banner request: the placement tag and the accepted ad size in dp, which
 * NativeAdLoader hands to AdRequester; the chance key and value may be null.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一次原生/横幅广告请求的广告位和尺寸
 */
public interface AdRequestConfig {
    @NonNull
    String getAdPositionTag();

    int getAdRequestAcceptedAdWidthInDp();

    int getAdRequestAcceptedAdHeightInDp();

    @Nullable
    String getChanceKey();

    @Nullable
    String getChanceValue();
}
