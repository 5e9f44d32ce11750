/*
 * Sends gallery events through EventTracker, with names decoded at call time.
 */
package zw.stats;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Gallery (picture compress) events. */
public class Logger {
    public static void logNumber(int count) {
        // The count is appended to the decoded prefix as decimal text.
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }

    public static void logClick() {
        EventTracker.track(StringDecoder.decode(""));
    }

    public static void logSource(String source) {
        // A null source is appended as the text null by string concatenation.
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + source);
    }
}
