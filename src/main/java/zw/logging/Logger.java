package zw.logging;

import android.util.Log;

/**
 * Logs caught failures.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
