package virus.util;

import app.storage3.SharedStore;

/**
 * Boolean flags, kept in the app's shared store.
 */
public final class FlagUtils {
    private FlagUtils() {
    }

    public static boolean isFlagSet(String key) {
        return SharedStore.isFlagSet(key);
    }
}
