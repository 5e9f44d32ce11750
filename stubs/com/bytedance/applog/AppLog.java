package com.bytedance.applog;

/** Stand-in for the Bytedance AppLog analytics SDK: no device is registered, so there is no device id. */
public final class AppLog {
    private AppLog() {
    }

    public static String getDid() {
        return null;
    }
}
