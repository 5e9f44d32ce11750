package zw.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;
import com.vallelia.cleaner.StringDecoder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import zw.token.StringListToken;

/**
 * The object cache of the feature list: an object kept here (as JSON) wins over the synced
 * document of the same key in the {@link DataCache}; the feature list falls back to the list the
 * app ships with (res/raw/module_list.json) until one was synced. When a feature is used, its
 * time is written into the kept list, so the "often used" section can sort by it.
 */
public class Logger {
    /** The key the module presenter reads the feature list by. */
    private static final String MODULE_KEY = StringDecoder.decode("");
    private static final String PREFS = "object_cache";
    private static volatile Logger instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private Logger(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Logger getInstance(Context context) {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getObject(String key, Type type) {
        String json = prefs.getString(key, null);
        if (json != null) {
            try {
                T kept = gson.fromJson(json, type);
                if (kept != null) {
                    return kept;
                }
            } catch (JsonParseException e) {
                prefs.edit().remove(key).apply();
            }
        }
        Object synced = DataCache.getInstance(context).get(key, type);
        if (synced != null) {
            return (T) synced;
        }
        if (MODULE_KEY.equals(key)) {
            try (Reader reader = new InputStreamReader(
                    context.getResources().openRawResource(R.raw.module_list), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, type);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public synchronized void putObject(String key, Object value) {
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    /** Records that the feature opening point was used now. */
    public synchronized void markUsed(String point, long time) {
        List<ModuleBean> modules = getObject(MODULE_KEY, new StringListToken<List<ModuleBean>>() {
        }.getType());
        if (modules == null || point == null) {
            return;
        }
        for (ModuleBean module : modules) {
            if (module == null || module.getList() == null) {
                continue;
            }
            for (ModuleBean.ItemBean item : module.getList()) {
                if (point.equals(item.getPoint())) {
                    item.setLastUsedTime(time);
                }
            }
        }
        putObject(MODULE_KEY, modules);
    }
}
