package com.b.common.util;

import ad.report.AppContext;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;


/** Device facts: notification channels, and phone identifiers where the system still gives them. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Notifications need a channel from Android 8.0 on. */
    public static boolean isChannelRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Whether pages can be opened while the app is in the background: from Android 10 on this needs
     * the draw-over-other-apps permission.
     */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(context);
    }

    /** Whether the user has restricted the app's background work (Android 9 on). */
    public static boolean isRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isBackgroundRestricted();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = telephony();
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            TelephonyManager tm = telephony();
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
