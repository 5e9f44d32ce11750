// Stand-in for Huawei HMS push (com.huawei.hms.push) RemoteMessage.
package com.huawei.hms.push;

public class RemoteMessage {
    private String data;

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return null;
    }

    public static class Notification {
    }
}
