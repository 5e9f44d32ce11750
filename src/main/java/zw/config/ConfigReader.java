package zw.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Reads a JSON configuration file the config sync saved under the files dir (or its copy in
 * assets). A missing list reads as an empty list.
 */
public final class ConfigReader {
    private final Context context;
    private final Gson gson = new Gson();

    private ConfigReader(Context context) {
        this.context = context;
    }

    public static ConfigReader load(Context context) {
        return new ConfigReader(context);
    }

    public <T> T load(String name, Type type) {
        T value = null;
        File file = new File(context.getFilesDir(), name);
        try (InputStream in = file.isFile() ? new FileInputStream(file) : context.getAssets().open(name)) {
            value = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            // no file yet or not parseable
        }
        if (value == null && Collection.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
            value = gson.fromJson("[]", type);
        }
        return value;
    }
}
