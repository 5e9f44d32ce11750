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
    MMKV.initialize(AppProxy.getContext());
  }
  
  public MmkvKeyValueStore(String paramString) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    this.name = paramString;
    MMKV mmkv = MMKV.mmkvWithID(getName());
    Preconditions.checkNotNullValue(mmkv, StringDecoder.decode(""));
    this.mmkv = mmkv;
  }
  
  public String getName() {
    return this.name;
  }
  
  @Override
  public boolean containsKey(String paramString) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return this.mmkv.contains(paramString);
  }
  
  @Override
  public boolean getBoolean(String paramString, boolean paramBoolean) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return this.mmkv.getBoolean(paramString, paramBoolean);
  }
  
  @Override
  public int getInt(String paramString, int paramInt) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return this.mmkv.getInt(paramString, paramInt);
  }
  
  @Override
  public long getLong(String paramString, long paramLong) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return this.mmkv.getLong(paramString, paramLong);
  }
  
  @Override
  public String getString(String paramString1, String paramString2) {
    Preconditions.checkNotNull(paramString1, StringDecoder.decode(""));
    return this.mmkv.getString(paramString1, paramString2);
  }
  
  @Override
  public void putBoolean(String paramString, boolean paramBoolean) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    this.mmkv.edit().putBoolean(paramString, paramBoolean).apply();
  }
  
  @Override
  public void putInt(String paramString, int paramInt) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    this.mmkv.edit().putInt(paramString, paramInt).apply();
  }
  
  @Override
  public void putLong(String paramString, long paramLong) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    this.mmkv.edit().putLong(paramString, paramLong).apply();
  }
  
  @Override
  public void putString(String paramString1, String paramString2) {
    Preconditions.checkNotNull(paramString1, StringDecoder.decode(""));
    this.mmkv.edit().putString(paramString1, paramString2).apply();
  }
  
  @Override
  public void setBoolean(String paramString, boolean paramBoolean) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    putBoolean(paramString, paramBoolean);
  }
  
  @Override
  public void setInt(String paramString, int paramInt) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    putInt(paramString, paramInt);
  }
  
  @Override
  public void setLong(String paramString, long paramLong) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    putLong(paramString, paramLong);
  }
  
  @Override
  public void setString(String paramString1, String paramString2) {
    Preconditions.checkNotNull(paramString1, StringDecoder.decode(""));
    putString(paramString1, paramString2);
  }
  
  @Override
  public int getIntOrZero(String paramString) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return getInt(paramString, 0);
  }
  
  @Override
  public long getLongOrZero(String paramString) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return getLong(paramString, 0L);
  }
  
  @Override
  public boolean getBooleanOrFalse(String paramString) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return getBoolean(paramString, false);
  }
  
  @Override
  public int getIntOrDefault(String paramString, int paramInt) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return getInt(paramString, paramInt);
  }
  
  @Override
  public boolean getBooleanOrDefault(String paramString, boolean paramBoolean) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return getBoolean(paramString, paramBoolean);
  }
  
  @Override
  public String getStringOrNull(String paramString) {
    Preconditions.checkNotNull(paramString, StringDecoder.decode(""));
    return getString(paramString, null);
  }
  
  public static final class Companion {
    private Companion() {}

    public Companion(AccessMarker marker) {
      this();
    }
  }
}
