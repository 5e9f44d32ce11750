package app.configupdate;

import com.kunyu.lib.app_proxy.app.AppProxy;

import java.lang.reflect.Type;

import zw.cache.DataCache;

/** Reads the config lists the data update keeps (see {@link DataCache}). */
final class JsonUtils {
    private JsonUtils() {
    }

    static void init() {
        DataCache.getInstance(AppProxy.getContext()).init();
    }

    @SuppressWarnings("unchecked")
    static <T> T fromJson(String key, Type type) {
        return (T) DataCache.getInstance(AppProxy.getContext()).get(key, type);
    }
}
