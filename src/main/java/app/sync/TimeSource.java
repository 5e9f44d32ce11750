package app.sync;

import android.provider.Settings;

import com.kunyu.lib.app_proxy.app.AppProxy;

/**
 * The time the app goes by, and whether the device clock follows network time.
 */
public final class TimeSource {
    private TimeSource() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isSynced() {
        return Settings.Global.getInt(AppProxy.getContext().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }
}
