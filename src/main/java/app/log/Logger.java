/*
 * Thin wrappers that each send one event through EventTracker.track, pairing a decoded first
 * string with a decoded second string, to which the caller's number or text is appended where a
 * parameter exists.
 */
package app.log;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

public class Logger {
    /**
     * Shared by logEmpty and logEmptyLine, which pass a decoded suffix instead of a caller value.
     */
    private static void logPrefixed(String suffix) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + suffix);
    }

    public static void logNumber(int value) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + value);
    }

    public static void logIndex(int value) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + value);
    }

    public static void logEmpty() {
        logPrefixed(StringDecoder.decode(""));
    }

    private static void logMarker() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void logEmptyLine() {
        logPrefixed(StringDecoder.decode(""));
    }

    public static void logNumberValue(int value) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + value);
    }

    /**
     * A null value is appended as the text "null" by string concatenation.
     */
    public static void logText(String value) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + value);
    }

    public static void logTagged(String message) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }

    /**
     * Chains through logStart to logMarker, so logStartup and logStart record the same event.
     */
    public static void logStartup() {
        logStart();
    }

    public static void logStart() {
        logMarker();
    }

    public static void logBlank() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
