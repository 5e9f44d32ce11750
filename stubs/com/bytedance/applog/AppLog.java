// Stand-in for ByteDance's AppLog / DataFinder SDK (com.bytedance.applog.AppLog): nothing is sent;
// no device id is registered and no A/B config arrives, so lookups give their defaults and the OAID
// observer hears that no OAID is to be had.
package com.bytedance.applog;

import java.util.Collections;
import java.util.HashMap;

import zw.oaid.OaidCallback;

public final class AppLog {
    private static final HashMap<String, Object> headerInfo = new HashMap<>();

    private AppLog() {
    }

    public static void setOaidObserver(OaidCallback observer) {
        if (observer != null) {
            observer.onError(Collections.<String, String>emptyMap(), new IllegalStateException());
        }
    }

    public static void setHeaderInfo(HashMap<String, Object> info) {
        synchronized (headerInfo) {
            headerInfo.clear();
            if (info != null) headerInfo.putAll(info);
        }
    }

    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    public static String getDid() {
        return "";
    }
}
