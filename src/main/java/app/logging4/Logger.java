/*
 * Static logging front that routes debug, info, warn and error calls to one shared LogPrinter,
 * which starts as an AndroidLogPrinter and can be swapped with setLogger. Each call returns early
 * when the printer is null or disabled, appends the throwable's stack trace for warn and error,
 * then lets formatMessage prefix the caller's location if the printer enables it. The location
 * argument is a stack-frame index counted inside callerLocation, so it must match the number of
 * calls between the user's code and that method.
 */
package app.logging4;

import android.text.TextUtils;
import android.util.Log;

import app.suffix.PackageSuffix;
import com.vallelia.cleaner.StringDecoder;

public class Logger {
    private static LogPrinter logger = new AndroidLogPrinter();

    public static void debugAt(String tag, String message, int location) {
        if (logger != null) {
            if (logger.isDisabled()) {
                return;
            }
            message = formatMessage(message, location);
            logger.println(Log.DEBUG, tag, message);
        }
    }

    public static void debug(String tag, String message) {
        // Index 4 steps past callerLocation, formatMessage, debugAt and debug to reach the frame
        // that called debug.
        debugAt(tag, message, 4);
    }

    public static void infoAt(String tag, String message, int location) {
        if (logger != null) {
            if (logger.isDisabled()) {
                return;
            }
            message = formatMessage(message, location);
            logger.println(Log.INFO, tag, message);
        }
    }

    public static void info(String tag, String message) {
        infoAt(tag, message, 4);
    }

    public static void warnAt(String tag, String message, Throwable throwable, int location) {
        if (logger != null) {
            if (logger.isDisabled()) {
                return;
            }
            // The trace is added before formatting, so any location prefix comes ahead of both
            // message and trace.
            if (throwable != null)
                message += ("\n" + android.util.Log.getStackTraceString(throwable));
            message = formatMessage(message, location);
            logger.println(Log.WARN, tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        warnAt(tag, message, throwable, 4);
    }

    public static void errorAt(String tag, String message, Throwable throwable, int location) {
        if (logger != null) {
            if (logger.isDisabled()) {
                return;
            }
            if (throwable != null)
                message += ("\n" + android.util.Log.getStackTraceString(throwable));
            message = formatMessage(message, location);
            logger.println(Log.ERROR, tag, message);
        }
    }

    public static void error(String tag, String message) {
        errorAt(tag, message, null, 4);
    }

    public static void error(String tag, String message, Throwable exception) {
        errorAt(tag, message, exception, 4);
    }

    /**
     * Passing null turns off all logging, because every method checks for a null printer first.
     */
    public static void setLogger(LogPrinter printer) {
        if (printer != logger) {
            logger = printer;
        }
    }

    private static String formatMessage(String message, int location) {
        return logger != null && logger.isLocationEnabled() ? callerLocation(location) + StringDecoder.decode("") + message : message;
    }

    private static String callerLocation(int base) {
        // An index at or past the stack depth throws ArrayIndexOutOfBoundsException; calling an At
        // method directly needs 3 to reach its caller.
        StackTraceElement traceElement = new Exception().getStackTrace()[base];
        String packageName = PackageSuffix.getSuffix();
        if (packageName!=null) {
            // Only the text after the first match is kept; a null or empty result falls back to a
            // fixed string.
            int index = packageName.indexOf(StringDecoder.decode(""));
            if (index > -1)
                packageName = packageName.substring(Math.min(index + 1, packageName.length()));
        }
        if (TextUtils.isEmpty(packageName))
            packageName = StringDecoder.decode("");

        StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode(""));
        return stringBuffer.append(packageName)
                .append(StringDecoder.decode("")).append((Thread.currentThread().getName()))
                .append(StringDecoder.decode("")).append(traceElement.getFileName())
                .append(StringDecoder.decode("")).append(traceElement.getMethodName())
                .append(StringDecoder.decode("")).append(traceElement.getLineNumber())
                .append(StringDecoder.decode(""))
                .toString();
    }

    public interface LogPrinter {
        void println(int level, String tag, String message);

        boolean isLocationEnabled();

        boolean isDisabled();
    }

}
