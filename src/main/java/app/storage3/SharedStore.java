/*
 * Static facade over the AppPrefs key-value store: each method fetches the store through
 * getDelegate and forwards to it, so callers never hold a store reference. Several methods are
 * aliases for one operation. putInt, setInt and put all write an int, putString and setString both
 * write a string, and isFlagSet, getFlag, hasFlag and isEnabled all read a boolean that defaults
 * to false.
 */
package app.storage3;

import storage.kv.AppPrefs;
import storage.kv.KeyValueStore;

public class SharedStore {

    public static void putBoolean(String key, boolean value) {
        getDelegate().putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean value) {
        return getDelegate().getBoolean(key, value);
    }

    public static int getInt(String key) {
        return getDelegate().getIntOrZero(key);
    }

    public static long getLong(String key) {
        return getDelegate().getLongOrZero(key);
    }

    public static String getString(String key) {
        return getDelegate().getStringOrNull(key);
    }

    public static boolean hasKey(String key) {
        return getDelegate().containsKey(key);
    }

    public static void putLong(String key, long value) {
        getDelegate().putLong(key, value);
    }

    public static void putInt(String key, int value) {
        getDelegate().putInt(key, value);
    }

    public static void putString(String key, String val) {
        getDelegate().putString(key, val);
    }

    public static void setString(String key, String val) {
        getDelegate().putString(key, val);
    }

    public static boolean isFlagSet(String key){
        return getDelegate().getBooleanOrFalse(key);
    }

    /**
     * The delegate is looked up again on every call rather than cached, so this is the single
     * place that chooses the backing store.
     */
    static KeyValueStore getDelegate() {
        return AppPrefs.getInstance();
    }

    /**
     * Any key may be passed here; the first parameter's name does not restrict it to a version
     * key.
     */
    public static int getIntOrDefault(String KEY_CURRENT_VERSION, int s) {
        return getDelegate().getIntOrDefault(KEY_CURRENT_VERSION, s);
    }

    public static void setInt(String key, int value) {
        getDelegate().putInt(key, value);
    }

    public static void put(String key, int value) {
        getDelegate().putInt(key, value);
    }

    public static void setFlag(String key, boolean value) {
        getDelegate().putBoolean(key, value);
    }

    public static boolean getFlag(String key) {
        return getDelegate().getBooleanOrFalse(key);
    }

    public static boolean hasFlag(String key) {
        // Unlike hasKey, this returns the stored boolean rather than whether the key exists, so a
        // key stored as false reports false.
        return getDelegate().getBooleanOrFalse(key);
    }

    public static boolean isEnabled(String key) {
        return getDelegate().getBooleanOrFalse(key);
    }
}
