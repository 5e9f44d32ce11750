// Stand-in for Huawei HMS push (com.huawei.hms.push) HmsMessaging: accepts topic subscriptions.
package com.huawei.hms.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class HmsMessaging {
    private static HmsMessaging instance;
    private final Set<String> topics = new LinkedHashSet<>();
    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging();
        return instance;
    }

    /**
     * Records the topic only; HMS sends it to its server.
     */
    public void subscribe(String topic) {
        topics.add(topic);
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
