package zw.adremove;

import com.vallelia.cleaner.StringDecoder;

import app.storage3.SharedStore;

/**
 * 记下"看广告去广告"的激励广告何时播出
 */
public class AdRemoveTracker {
    private static final String KEY_SHOWN_AT = StringDecoder.decode("");

    public void markShown() {
        SharedStore.putLong(KEY_SHOWN_AT, System.currentTimeMillis());
    }
}
