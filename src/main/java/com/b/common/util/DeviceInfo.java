package com.b.common.util;

import android.content.Context;
import android.provider.Settings;

/** Identifies the device for reports: its Android id. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
