/*
 * Six static methods, one for each kind of show (animation or view) and each source. Each sends
 * one EventTracker event whose name and value are decoded by StringDecoder. The class keeps no
 * state.
 */
package zw.stats;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/**
 * 结果页统计：完成动画与结果视图的展示，按入口来源（6、9、10）分别上报
 */
public final class DoneStats {

    /**
     * Never instantiated; the class is used only through its static methods.
     */
    private DoneStats() {
    }

    /**
     * The name and value are decoded on every call; nothing is cached between calls.
     */
    public static void reportAnimShowSource6() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void reportAnimShowSource9() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void reportAnimShowSource10() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void reportViewShowSource6() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void reportViewShowSource9() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static void reportViewShowSource10() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
