package zw.track;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Stats of the alert dialogs: shown, and their button clicked. */
public enum Tracker {
    INSTANCE;

    public void onDialogShown() {
        EventTracker.track(StringDecoder.decode(""));
    }

    public void report() {
        EventTracker.track(StringDecoder.decode(""));
    }
}
