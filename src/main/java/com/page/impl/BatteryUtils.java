/*
 * Reads the battery level and charging state from the sticky ACTION_BATTERY_CHANGED intent. The
 * intent is fetched by registering a null receiver, which returns the last broadcast without
 * registering anything.
 */
package com.page.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Battery level and charging state from the sticky battery broadcast. */
final class BatteryUtils {

    private BatteryUtils() {
    }

    private static Intent battery(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    static int getLevel(Context context) {
        Intent battery = battery(context);
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Converts the level to a percentage: level 45 on scale 50 gives 90. A missing scale
        // defaults to 100, and a scale of zero or less returns the raw level.
        return scale > 0 ? level * 100 / scale : level;
    }

    static boolean isCharging(Context context) {
        Intent battery = battery(context);
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, and a missing intent gives -1, which is neither
        // state.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
