/*
 * Answers whether the device runs Android 8.0 (API 26) or later.
 */
package com.b.common.util;

import android.os.Build;

/** 系统版本判断。 */
public final class BuildUtils {

    private BuildUtils() {
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
