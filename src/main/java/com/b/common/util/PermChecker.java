package com.b.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/** Device state checks of the lock-screen pages. */
public final class PermChecker {

    private PermChecker() {
    }

    /** Screen on: ads are loaded and shown only then, otherwise the load is pended. */
    public static boolean isEnabled(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** The system keyguard is up: back leaves the page to it, otherwise the page unlocks. */
    public static boolean isGranted(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
