/*
 * Static helpers that send an event through EventTracker. The first argument, and the prefix of
 * each later one, are StringDecoder.decode results; func, state and duration are appended to those
 * prefixes.
 */
package zw.report;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/**
 * 页面展示与停留时长的上报（功能名、状态、时长）
 */
public final class AdReporter {

    private AdReporter() {
    }

    public static void reportBasic(String func, String state) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + func, StringDecoder.decode("") + state);
    }

    public static void reportDuration(String func, String state, String duration) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + func, StringDecoder.decode("") + state,
                StringDecoder.decode("") + duration);
    }

    /**
     * Makes the same call as reportDuration.
     */
    public static void reportDoneDuration(String func, String state, String duration) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + func, StringDecoder.decode("") + state,
                StringDecoder.decode("") + duration);
    }
}
