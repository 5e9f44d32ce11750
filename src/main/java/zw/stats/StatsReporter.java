package zw.stats;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** WeChat clean events: how many pictures or packages the user deleted. */
public class StatsReporter {
    public static void reportPicDeleteCount(String count) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }

    public static void reportPackDeleteCount(String count) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + count);
    }
}
