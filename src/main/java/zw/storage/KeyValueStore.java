package zw.storage;

import app.storage3.SharedStore;

/**
 * Int values, kept in the app's shared store.
 */
public final class KeyValueStore {
    private KeyValueStore() {
    }

    public static int getValue(String key) {
        return SharedStore.getInt(key);
    }

    public static void putValue(String key, int value) {
        SharedStore.putInt(key, value);
    }
}
