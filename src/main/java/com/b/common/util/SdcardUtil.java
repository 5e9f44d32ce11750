/*
 * Reports whether external storage is mounted with read and write access (state MEDIA_MOUNTED).
 */
package com.b.common.util;

import android.os.Environment;

public final class SdcardUtil {

    private SdcardUtil() {
    }

    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
