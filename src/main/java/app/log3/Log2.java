/*
 * Static wrappers that report lifecycle points and log messages as EventTracker events. Each event
 * name and message prefix is produced by StringDecoder at call time. The methods taking msg append
 * it to a decoded prefix and send the result as the event value; the others send a bare event.
 */
package app.log3;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

public class Log2 {
    public static void logInfo(String msg) {
        EventTracker.trackEventWithValue(StringDecoder.decode(""), StringDecoder.decode("")+ msg);
    }

    public static void logStart() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logStop() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logPause() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }


    public static void logResume() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logEnd() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }


    public static void logWarn(String msg) {
        EventTracker.trackEventWithValue(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public static void logGranted() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logInfoDefault(String msg) {
        EventTracker.trackEventWithValue(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }
}
