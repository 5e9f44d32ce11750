package zw.track;

/** Where the current feature was opened from (a guide dialog's click), for the feature's stats. */
public final class ClickTracker {
    public static String clickTag;
    public static String clickSource;

    private ClickTracker() {
    }
}
