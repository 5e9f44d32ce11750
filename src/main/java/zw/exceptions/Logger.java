package zw.exceptions;

import android.util.Log;

/** Where the observers put an error that can no longer be delivered downstream. */
public class Logger {
    private static final String TAG = "Logger";

    public static void logError(Throwable error) {
        Log.e(TAG, "undeliverable error", error);
    }
}
