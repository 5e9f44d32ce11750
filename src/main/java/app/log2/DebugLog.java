package app.log2;

import ad.report.EventTracker;

/**
 * Forwards messages to the event tracker.
 */

public class DebugLog {

    public static void logInfo(String msg) {
        EventTracker.log(com.vallelia.cleaner.StringDecoder.decode(""), com.vallelia.cleaner.StringDecoder.decode("")+msg);
    }

    public static void logDebug(String msg) {
        EventTracker.log(com.vallelia.cleaner.StringDecoder.decode(""), com.vallelia.cleaner.StringDecoder.decode("")+msg, com.vallelia.cleaner.StringDecoder.decode(""));
    }
}
