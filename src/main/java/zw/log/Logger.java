/*
 * Reports junk-clean and recycle-station events to EventTracker, each under a decoded event name.
 * The first three methods append the given number to a decoded prefix to form the event value.
 */
package zw.log;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Junk-clean and recycle-station events. */
public class Logger {
    public static void log(long size) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + size);
    }

    public static void logDelete(int count) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }

    public static void logIndex(int count) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }

    public static void logOpenRecycle() {
        EventTracker.track(StringDecoder.decode(""));
    }
}
