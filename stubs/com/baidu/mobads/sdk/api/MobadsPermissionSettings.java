// Stand-in for Baidu Mobads (com.baidu.mobads.sdk.api) MobadsPermissionSettings: accepts the settings.
package com.baidu.mobads.sdk.api;

/**
 * Every setting is dropped here, unlike in Mobads, which applies it to the SDK.
 */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }

    public static void setLimitPersonalAds(boolean limit) {
    }
}
