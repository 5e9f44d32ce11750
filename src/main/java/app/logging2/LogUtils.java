/*
 * Static wrappers that forward a message to EventLogger.log, each passing a decoded first argument
 * and the message appended to a decoded prefix.
 */
package app.logging2;

import com.vallelia.cleaner.StringDecoder;

import zw.report.EventLogger;

public class LogUtils {
    public static void logInfo(String toLog) {
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("")+toLog);
    }

    public static void logDebug(String toLog) {
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("")+toLog);
    }

    public static void logError(String toLog) {
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("")+toLog);
    }
}
