package com.b.common.util;

import com.privitro.utils.AdUtils;

/** The warm-start splash (shown when the user comes back to the app) is on when ads are on. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return AdUtils.isEnabled();
    }
}
