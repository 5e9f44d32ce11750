package com.b.common.util;

import com.privitro.utils.AdUtils;

/** Whether the extra (sponsored) entries of the feature list may be shown: when ads are on. */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEnabled() {
        return AdUtils.isEnabled();
    }
}
