/*
 * Typed key-value storage contract. The get forms take a fallback returned for absent keys, and
 * both put and set write a value.
 */
package storage.kv;

public interface KeyValueStore {
    boolean containsKey(String key);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);

    void setBoolean(String key, boolean value);

    void setInt(String key, int value);

    void setLong(String key, long value);

    void setString(String key, String value);

    int getIntOrZero(String key);

    long getLongOrZero(String key);

    boolean getBooleanOrFalse(String key);

    int getIntOrDefault(String key, int defaultValue);

    boolean getBooleanOrDefault(String key, boolean defaultValue);

    String getStringOrNull(String key);

    /**
     * Reads the current int with 0 for an absent key, adds amount and writes the sum back. For
     * example, increment by 3 on a missing key stores 3. The sum wraps on int overflow.
     */
    default void increment(String key, int amount) {
        putInt(key, getIntOrZero(key) + amount);
    }
}
