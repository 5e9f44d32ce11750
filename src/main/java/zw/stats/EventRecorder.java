/*
 * One shared instance that passes each event name straight to EventTracker, with no value.
 */
package zw.stats;

import ad.report.EventTracker;

/** 通知栏入口的点击事件上报。 */
public class EventRecorder {

    private static final EventRecorder INSTANCE = new EventRecorder();

    public static EventRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String event) {
        EventTracker.track(event);
    }
}
