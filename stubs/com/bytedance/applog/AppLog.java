package com.bytedance.applog;

/**
 * Stand-in for ByteDance's AppLog (DataFinder) SDK, which can't be had here: no AB-test
 * configuration is ever received, so every lookup gives the caller's default.
 */
public final class AppLog {
    private AppLog() {
    }

    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }
}
