package zw.state;

import android.content.Context;
import android.os.PowerManager;

import com.b.common.util.PrivacyState;

import ad.report.AppContext;
import app.storage3.SharedStore;

/** App-wide state the receivers keep: screen on/off, last unlock, charging; agreement; the uninstall tip switch. */
public final class AppStateHolder {

    private static final String KEY_UNINSTALL_TIP = "uninstall_tip_enabled";

    private static Boolean screenOn;
    private static volatile long lastUnlockTime;
    private static volatile boolean charging;

    private AppStateHolder() {
    }

    public static boolean isAgreed() {
        return PrivacyState.isAccepted();
    }

    public static synchronized boolean isScreenOn() {
        if (screenOn == null) {
            PowerManager pm = AppContext.context == null ? null
                    : (PowerManager) AppContext.context.getSystemService(Context.POWER_SERVICE);
            screenOn = pm == null || pm.isInteractive();
        }
        return screenOn;
    }

    public static synchronized void setScreenOn(boolean on) {
        screenOn = on;
    }

    public static long getLastUnlockTime() {
        return lastUnlockTime;
    }

    public static void setLastUnlockTime(long time) {
        lastUnlockTime = time;
    }

    public static boolean isCharging() {
        return charging;
    }

    public static void setCharging(boolean value) {
        charging = value;
    }

    /** The "clean the residue of an uninstalled app" tip; on unless the user turned it off. */
    public static boolean isUninstallTipEnabled() {
        return SharedStore.getBoolean(KEY_UNINSTALL_TIP, true);
    }
}
