package os.compat;

import android.content.Context;
import android.os.Build;

import com.a.appmgr.AppManager;

/**
 * Gates for code that must take a different path on Android 8+.
 */
public class VersionGate {

    /**
     * True on Android 8+ when AppManager does not report the fix as applied.
     */
    public static boolean needsOreoFix(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !AppManager.isBackgroundAllowed(context);
    }
}
