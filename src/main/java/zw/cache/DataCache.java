package zw.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The data the DataUpdater fetched: a JSON document and its version under each key, kept in
 * preferences and read back (parsed with Gson) by AppInitManager and app.configupdate.JsonUtils.
 */
public class DataCache {
    private static final String PREFS = "data_cache";
    private static final String VERSION_PREFIX = "vc:";
    private static volatile DataCache instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final Map<String, String> documents = new HashMap<>();

    private DataCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static DataCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache(context);
                }
            }
        }
        return instance;
    }

    /** (Re)loads the kept documents. */
    public synchronized void init() {
        documents.clear();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!e.getKey().startsWith(VERSION_PREFIX) && e.getValue() instanceof String) {
                documents.put(e.getKey(), (String) e.getValue());
            }
        }
    }

    /** The document under key parsed as type, or null if there is none or it doesn't parse. */
    public synchronized Object get(String key, Type type) {
        String json = documents.containsKey(key) ? documents.get(key) : prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public synchronized int getVersion(String key) {
        return prefs.getInt(VERSION_PREFIX + key, 0);
    }

    public synchronized void put(String key, String json, int version) {
        prefs.edit().putString(key, json).putInt(VERSION_PREFIX + key, version).apply();
        documents.put(key, json);
    }
}
