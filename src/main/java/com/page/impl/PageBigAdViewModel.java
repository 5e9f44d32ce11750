/*
 * Specializes the banner ad view model with its own position tag and accepted ad size. The width
 * comes from DimenUtils.getAdWidthDp with argument 20, and the height is fixed at 180 dp.
 */
package com.page.impl;

import androidx.annotation.NonNull;

import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;

public class PageBigAdViewModel extends PageAdBannerViewModel {
    private static final String TAG = null;
    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    @Override
    public int getAdRequestAcceptedAdWidthInDp() {
        return DimenUtils.getAdWidthDp(20);
    }

    @Override
    public int getAdRequestAcceptedAdHeightInDp() {
        return 180;
    }
}
