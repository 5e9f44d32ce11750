package storage.kv;

public interface KeyValueStore {
    boolean containsKey(String paramString);

    boolean getBoolean(String paramString, boolean paramBoolean);

    int getInt(String paramString, int paramInt);

    long getLong(String paramString, long paramLong);

    String getString(String paramString1, String paramString2);

    void putBoolean(String paramString, boolean paramBoolean);

    void putInt(String paramString, int paramInt);

    void putLong(String paramString, long paramLong);

    void putString(String paramString1, String paramString2);

    void setBoolean(String paramString, boolean paramBoolean);

    void setInt(String paramString, int paramInt);

    void setLong(String paramString, long paramLong);

    void setString(String paramString1, String paramString2);

    int getIntOrZero(String paramString);

    long getLongOrZero(String paramString);

    boolean getBooleanOrFalse(String paramString);

    int getIntOrDefault(String paramString, int paramInt);

    boolean getBooleanOrDefault(String paramString, boolean paramBoolean);

    String getStringOrNull(String paramString);

    default void increment(String paramString, int paramInt) {
        putInt(paramString, getIntOrZero(paramString) + paramInt);
    }
}
