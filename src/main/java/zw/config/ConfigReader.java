package zw.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * 读取以 JSON 保存的配置项（下发的配置写在 "config" 偏好文件中）
 */
public class ConfigReader {
    private static final String PREFS_NAME = "config";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private ConfigReader(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ConfigReader load(Context context) {
        return new ConfigReader(context);
    }

    /**
     * 按类型解析 key 对应的 JSON；没有配置的列表读作空列表
     */
    public <T> T load(String key, Type type) {
        String json = prefs.getString(key, null);
        if (json == null && Collection.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
            json = "[]";
        }
        return json == null ? null : gson.<T>fromJson(json, type);
    }
}
