/*
 * Sends log lines to Android's Log class, mapping each level to its Log method; it reports
 * location and disabling as off, so Logger never adds a caller prefix.
 */
package app.logging4;

import android.annotation.SuppressLint;
import android.util.Log;

public class AndroidLogPrinter implements Logger.LogPrinter {
    @Override
    @SuppressLint({"LogTagMismatch"})
    public void println(int level, String tag, String message) {
        // Android limits tags to 23 characters, so longer tags are cut; a null tag passes
        // unchanged.
        if (tag != null && tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;
            case Log.DEBUG:
                // If DEBUG is not loggable for this tag, the line is sent at INFO so it still
                // shows.
                if (Log.isLoggable(tag, Log.DEBUG)) {
                    Log.d(tag, message);
                } else {
                    Log.i(tag, message);
                }
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }
}
