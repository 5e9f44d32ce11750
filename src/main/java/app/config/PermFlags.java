package app.config;

/**
 * Process-wide state that screens, services and the splash share while the app runs
 * (permission prompts, home-page readings, counters). Nothing here is persisted.
 */
public final class PermFlags {
    private PermFlags() {
    }

    // splash
    public static boolean firstStart = true;
    public static String chanceValue;
    public static String resumeTag;
    public static String lastResumeTag;

    // permissions
    public static boolean requestingPerms;
    public static boolean permDialogShown;
    public static boolean permsChecked;
    public static int permState;
    public static int permittedCount;
    public static long lastGrantTime;
    public static long usageGrantTime;
    public static long usageTime;

    // notification records
    public static int dbCount;
    public static int recordCount;
    public static int unreadCount;

    // home page
    public static boolean isExiting;
    public static boolean windowVisible;
    public static boolean cpuHot;
    public static boolean batteryDrain;
    public static boolean memoryHigh;
    public static int memoryPercent;
    public static String clickSource;
    public static String refreshTag;
    public static String lastVisibleTab;
    public static boolean pendingRefresh;
    public static boolean skipRefresh;
    public static String sdkKey;

    // refresh limit, re-drawn by CacheRefresher.resetJitter()
    public static int randomizedLimit = 60;
    public static boolean limitFlag;
}
