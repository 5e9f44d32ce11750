/*
 * Reports fixed analytics events to EventTracker, one static method per event, each resolving its
 * event name through StringDecoder at call time. logEmptyMessage and logExtraMessage go through
 * logMessage, which sends a two-value event: the second value is a decoded prefix followed by a
 * key. Every other method sends a single decoded name.
 */
package app.debuglog;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

public class DebugLog {
    public static void logStart() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyMessage() {
        // The key is itself decoded here, then appended after the prefix that logMessage adds.
        logMessage(StringDecoder.decode(""));
    }

    public static void logPause() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyError() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logCreate() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logDestroy() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyWarning() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logExtraMessage() {
        logMessage(StringDecoder.decode(""));
    }

    public static void logDetach() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logEmptyTrace() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logRetry() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    /**
     * Both callers share the same first argument built here; the two events differ only in the key
     * appended to the decoded prefix.
     */
    private static void logMessage(String messageKey) {
        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode("") + messageKey);
    }

    public static void logEmptyFlush() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logClear() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logMarker() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logViewCreate() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logClick() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logUninstallAll() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }

    public static void logUninstall() {
        EventTracker.onEvent(StringDecoder.decode(""));
    }
}
