/*
 * Fetches the data server's list of entries, each with a key, a URL and a version, and downloads
 * the document of every entry whose version is above the one stored in DataCache. update() does
 * the work on the caller's thread and returns whether anything was stored. If something was
 * stored, it then asks ConfigUpdater to check for updates. get() is the one HTTP helper for both
 * the list and the documents.
 */
package zw.dataupdate;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tools.lib.dataupdate.bean.ConfBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.net.ServerAddress;
import zw.cache.DataCache;
import zw.updater.ConfigUpdater;

/**
 * Fetches the data server's list ({@link ConfBean}s) and, for each entry newer than the kept one,
 * its document into the {@link DataCache}; when something changed, the config files are checked.
 */
public class DataUpdater {
    private static final String TAG = "DataUpdater";
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile DataUpdater instance;

    private final Context context;
    private final Gson gson = new Gson();

    private DataUpdater(Context context) {
        // Keeps the application context, so the singleton does not hold on to the Activity or
        // Service that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static DataUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (DataUpdater.class) {
                if (instance == null) {
                    instance = new DataUpdater(context);
                }
            }
        }
        return instance;
    }

    /** Runs on the caller's thread; returns whether any document was updated. */
    public boolean update() {
        DataCache cache = DataCache.getInstance(context);
        boolean changed = false;
        try {
            // The TypeToken carries the generic List<ConfBean> type to Gson. Gson returns null for
            // an empty body, which the check below turns into false.
            List<ConfBean> confs = gson.fromJson(get(ServerAddress.get(ServerAddress.DATA)),
                    new TypeToken<List<ConfBean>>() {}.getType());
            if (confs == null) {
                return false;
            }
            for (ConfBean conf : confs) {
                // An entry is skipped if it is null, lacks a key or URL, or is not newer than the
                // stored one. With a stored version of 3, vc 3 is skipped and vc 4 is downloaded.
                if (conf == null || conf.getKey() == null || conf.getUrl() == null
                        || conf.getVc() <= cache.getVersion(conf.getKey())) {
                    continue;
                }
                cache.put(conf.getKey(), get(conf.getUrl()), conf.getVc());
                changed = true;
            }
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "update failed: " + e);
        }
        if (changed) {
            ConfigUpdater.getInstance(context).checkUpdate();
        }
        return changed;
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connect and read each time out after 15 s and then throw an IOException, which update()
        // logs.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200, including redirects HttpURLConnection did not follow,
            // throws, so an error page is never stored as a document.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs whether reading succeeded or threw, so the connection is released on every
            // path.
            connection.disconnect();
        }
    }
}
