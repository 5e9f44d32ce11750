/*
 * Turns log-style calls into analytics events sent to EventTracker, each named by a string that
 * StringDecoder resolves at call time. logInfo, logDebug and logWarningText send a second value
 * made of a decoded prefix joined to the caller's message. logEmptyTagged sends two decoded
 * values, and logLegacy does nothing. Every other method sends a name alone.
 */
package app.logging;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

public class LogUtil {
    public static void logInfo(String message) {
        // String concatenation turns a null message into the text "null" instead of throwing.
        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }

    public static void logDebug(String message) {
        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }

    public static void logWarning() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyError() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logVerbose() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logWtf() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyTagged() {
        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void logEmptyInfo() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyDebug() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logWarningText(String message) {
        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }


    /**
     * The body is empty, so calls report no event.
     */
    @Deprecated
    public static void logLegacy() {
        // 已弃用的日志
    }

    /**
     * This only reports an event; no code here stops the other methods from reporting.
     */
    public static void disable() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyNotice() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }
}
