package zw.sync;

import ad.report.AppContext;

/**
 * The state the config sync filters by: the mode the tracker was started with (AppTracker.start);
 * in mode 1 the AB-test groups of the tracker apply.
 */
public final class SyncHelper {
    private static final SyncHelper INSTANCE = new SyncHelper();

    private SyncHelper() {
    }

    public static SyncHelper getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return AppContext.getInstance().getMode();
    }
}
