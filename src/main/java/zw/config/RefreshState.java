package zw.config;

/**
 * Process-wide state of the feed and result screens while the app runs. Nothing here is persisted.
 */
public final class RefreshState {
    private RefreshState() {
    }

    public static String tag;
    public static String source;
    public static String lastAction;
    public static String exWindowFlag;
    public static boolean adShown;
    public static boolean ksContentShown;
    public static boolean granted;
    public static int dbCount;
}
