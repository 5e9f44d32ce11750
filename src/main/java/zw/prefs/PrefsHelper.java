package zw.prefs;

import app.storage3.SharedStore;

/**
 * String preferences, kept in the app's shared store.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static String getString(String key) {
        return SharedStore.getString(key);
    }

    public static void putString(String key, String value) {
        SharedStore.putString(key, value);
    }
}
