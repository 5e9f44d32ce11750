package storage.kv;

/**
 * The app's shared key-value store: one MMKV file for the whole app, opened on first use.
 */
public final class AppPrefs {
    static final String STORE_ID = AppPrefs.class.getName();
    private static volatile KeyValueStore prefs;

    private AppPrefs() {
    }

    public static KeyValueStore getInstance() {
        if (prefs == null) {
            synchronized (AppPrefs.class) {
                if (prefs == null) {
                    prefs = new MmkvKeyValueStore(STORE_ID);
                }
            }
        }
        return prefs;
    }

    public static KeyValueStore getPrefs() {
        return getInstance();
    }
}
