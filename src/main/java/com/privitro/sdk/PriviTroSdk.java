package com.privitro.sdk;

/**
 * 广告 SDK 对外入口：个性化推荐开关
 */
public final class PriviTroSdk {
    private static volatile boolean personalRecommend = true;

    private PriviTroSdk() {
    }

    /** Switches personalised ads on or off for the networks initialised from now on. */
    public static synchronized void updatePersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
        AdSettings.setPersonalizedAdEnabled(enabled);
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }
}
