/*
 * Copies the map key from the app config into SharedStore under PREF_KEY_AMAP, skipping the write
 * when the key is null or empty so any earlier stored value stays.
 */
package app.config2;

import android.text.TextUtils;

import app.storage3.SharedStore;
import com.vallelia.cleaner.StringDecoder;

import zw.config.AppConfig;

public class MapKeyInitializer {
    public static final String PREF_KEY_AMAP = StringDecoder.decode("");

    public static void applyAMapKey() {
        String aMapKey = AppConfig.INSTANCE.getConfig().getKeysConfig().aMapKey;
        if (!TextUtils.isEmpty(aMapKey)) {
            SharedStore.putString(PREF_KEY_AMAP, aMapKey);
        }
    }

}
