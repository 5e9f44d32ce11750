/*
 * Implements the key-value contract on one named MMKV instance. The static block initializes MMKV
 * with the app context when the class loads, before any constructor opens an instance by ID. Each
 * key-taking method first rejects a null key, then either reads straight from MMKV or writes
 * through its editor. The set, OrZero, OrFalse, OrDefault and OrNull forms route through the plain
 * get and put methods, so all storage access ends in those few calls.
 */
package storage.kv;

import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.tencent.mmkv.MMKV;

import zw.internal.AccessMarker;
import zw.internal.Preconditions;

public final class MmkvKeyValueStore implements KeyValueStore {
  private final MMKV mmkv;
  private final String name;
  
  static {
    new Companion(null);
    // This must run before any mmkvWithID call, which is why it sits in the static block and not
    // in the constructor.
    MMKV.initialize(AppProxy.getContext());
  }
  
  public MmkvKeyValueStore(String name) {
    Preconditions.checkNotNull(name, StringDecoder.decode(""));
    // The name is stored before the next line reads it through getName to open the instance, so
    // the order of these two steps matters.
    this.name = name;
    MMKV mmkv = MMKV.mmkvWithID(getName());
    // A null instance from MMKV fails construction here, so the mmkv field is never null
    // afterwards.
    Preconditions.checkNotNullValue(mmkv, StringDecoder.decode(""));
    this.mmkv = mmkv;
  }
  
  public String getName() {
    return this.name;
  }
  
  @Override
  public boolean containsKey(String key) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return this.mmkv.contains(key);
  }
  
  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return this.mmkv.getBoolean(key, defaultValue);
  }
  
  @Override
  public int getInt(String key, int defaultValue) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return this.mmkv.getInt(key, defaultValue);
  }
  
  @Override
  public long getLong(String key, long defaultValue) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return this.mmkv.getLong(key, defaultValue);
  }
  
  @Override
  public String getString(String key, String defaultValue) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return this.mmkv.getString(key, defaultValue);
  }
  
  @Override
  public void putBoolean(String key, boolean value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    // Writes go through MMKV's SharedPreferences.Editor view and are finished with apply.
    this.mmkv.edit().putBoolean(key, value).apply();
  }
  
  @Override
  public void putInt(String key, int value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    this.mmkv.edit().putInt(key, value).apply();
  }
  
  @Override
  public void putLong(String key, long value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    this.mmkv.edit().putLong(key, value).apply();
  }
  
  @Override
  public void putString(String key, String value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    this.mmkv.edit().putString(key, value).apply();
  }
  
  @Override
  public void setBoolean(String key, boolean value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    // The set forms behave exactly like the put forms; the key is checked here and again inside
    // putBoolean.
    putBoolean(key, value);
  }
  
  @Override
  public void setInt(String key, int value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    putInt(key, value);
  }
  
  @Override
  public void setLong(String key, long value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    putLong(key, value);
  }
  
  @Override
  public void setString(String key, String value) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    putString(key, value);
  }
  
  @Override
  public int getIntOrZero(String key) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    // An absent key yields 0, which lets increment start a counter from nothing.
    return getInt(key, 0);
  }
  
  @Override
  public long getLongOrZero(String key) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return getLong(key, 0L);
  }
  
  @Override
  public boolean getBooleanOrFalse(String key) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return getBoolean(key, false);
  }
  
  @Override
  public int getIntOrDefault(String key, int defaultValue) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return getInt(key, defaultValue);
  }
  
  @Override
  public boolean getBooleanOrDefault(String key, boolean defaultValue) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    return getBoolean(key, defaultValue);
  }
  
  @Override
  public String getStringOrNull(String key) {
    Preconditions.checkNotNull(key, StringDecoder.decode(""));
    // The null fallback means an absent key returns null.
    return getString(key, null);
  }
  
  public static final class Companion {
    private Companion() {}

    /**
     * Takes an AccessMarker only to select this overload, ignores it and delegates to the private
     * constructor; the static block calls it with null.
     */
    public Companion(AccessMarker marker) {
      this();
    }
  }
}
