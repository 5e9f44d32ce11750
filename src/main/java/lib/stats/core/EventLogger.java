package lib.stats.core;

import ad.report.EventTracker;

/** Another name of {@link EventTracker}: its static methods report through the same tracker. */
public final class EventLogger extends EventTracker {
    private EventLogger() {
    }
}
