package app.holder;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Click events: what was clicked, in which section (may be null), and from where. */
public class ClickLogger {
    public static void logClick(String event, String section, String source) {
        log(event, section, source);
    }

    public static void log(String page, String section, String source) {
        if (section == null) {
            EventTracker.track(page, StringDecoder.decode("") + source);
        } else {
            EventTracker.track(page, StringDecoder.decode("") + section, StringDecoder.decode("") + source);
        }
    }
}
