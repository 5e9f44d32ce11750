/*
 * Holds one personalisation switch that the download and Mb checks also return, so all three
 * getters agree. It starts true, init() copies PriviTroSdk's saved choice once, and
 * PriviTroSdk.updatePersonalRecommend keeps it in step afterwards.
 */
package com.privitro.sdk;

/**
 * 广告隐私设置：个性化推荐开关和下载类广告开关
 */
public final class AdSettings {
    private static volatile boolean personalized = true;
    private static volatile boolean initialized;

    private AdSettings() {
    }

    /** Applies the saved personalisation choice once. */
    public static void init() {
        // Later calls return here, so only the first call reads PriviTroSdk.
        if (initialized) return;
        initialized = true;
        personalized = PriviTroSdk.isPersonalRecommend();
    }

    public static boolean isPersonalizedAdEnabled() {
        return personalized;
    }

    static void setPersonalizedAdEnabled(boolean enabled) {
        personalized = enabled;
    }

    /** Download ads follow the personalisation choice. */
    public static boolean isDownloadAllowed() {
        return personalized;
    }

    public static boolean isMbEnabled() {
        return personalized;
    }
}
