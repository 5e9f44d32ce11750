/*
 * Keeps a launch counter and the time of the first launch in shared storage. init records the
 * first time only while the stored value is still zero.
 */
package zw.launch;

import app.storage3.SharedStore;

/** Counts the app's launches and keeps the time of the first one. */
public final class LaunchInitializer {

    private static final String KEY_COUNT = "launch_count";
    private static final String KEY_FIRST = "launch_first_time";

    private LaunchInitializer() {
    }

    public static void init() {
        if (SharedStore.getLong(KEY_FIRST) == 0L) {
            SharedStore.putLong(KEY_FIRST, System.currentTimeMillis());
        }
        // Each init call adds one, so two calls in one launch count twice.
        SharedStore.putInt(KEY_COUNT, SharedStore.getInt(KEY_COUNT) + 1);
    }

    public static int getLaunchCount() {
        return SharedStore.getInt(KEY_COUNT);
    }
}
