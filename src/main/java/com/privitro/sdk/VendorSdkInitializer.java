/*
 * Keeps an app id and name in static fields. init ignores a null or empty id and leaves any
 * earlier values in place, and isInitialized turns true once a non-empty id is stored.
 */
package com.privitro.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * 其他广告平台的初始化：记录应用 id，供该平台的请求使用
 */
public final class VendorSdkInitializer {
    private static String appId;
    private static String appName;

    private VendorSdkInitializer() {
    }

    public static void init(Context context, String id, String name) {
        if (TextUtils.isEmpty(id)) return;
        appId = id;
        appName = name;
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
