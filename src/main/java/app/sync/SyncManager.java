/*
 * Syncs a resource setting with a server on a dedicated handler thread. The static initializer
 * starts that thread and binds a Handler to it with SyncCallback. syncIfDue queues a message when
 * the stored interval has passed and a stored string contains this package name; the callback then
 * calls runSync, which runs requestSync. requestSync sends the argument, device id and package
 * name as JSON, parses a SyncResponse with Gson, and on success stores the resource flag and a
 * timestamp. On failure it queues the same message again after five seconds.
 */
package app.sync;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.b.common.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import zw.bus.ActionBus;
import zw.event.ActionEvent;
import app.checks.Checks;
import zw.config.AppConfig;
import app.configupdate.Logger.SyncEvent;
import app.logging4.DeviceInfo;
import app.net.ServerAddress;
import app.logging4.Logger;
import app.text.StringMatching;
import storage.kv.AppPrefs;

public final class SyncManager {
    public static final String TAG;
    public static final SyncManager instance;
    private static final Gson gson;
    /**
     * Shared by syncIfDue, the retry path in requestSync and SyncCallback. All of them reach it
     * through these static fields, which are set once in the static initializer.
     */
    private static HandlerThread handlerThread;
    private static Handler handler;

    private SyncManager() {
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions pass through
     * without being declared. The method never returns; its return type only lets callers write
     * "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Returns true only when every step through the final events succeeds. Any Exception is
     * logged, a retry is scheduled and false is returned.
     */
    private final boolean requestSync(int i) {
        try {
            HttpURLConnection connection = null;
            OutputStreamWriter writer = null;
            BufferedWriter writerBuffered = null;
            InputStreamReader reader = null;
            JsonReader jsonReader = null;

            boolean flag = false;

            try {
                URLConnection urlConnection = new URL(ServerAddress.get(ServerAddress.SYNC) + StringDecoder.decode("")).openConnection();
                if (urlConnection == null) {
                    throw new NullPointerException
                            (StringDecoder.decode(""));
                }
                connection = (HttpURLConnection) urlConnection;
                connection.setRequestMethod(StringDecoder.decode(""));
                // Output must be enabled before the JSON body can be written to the connection.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.addRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
                connection.connect();

                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), i);
                json.put(StringDecoder.decode(""), DeviceInfo.getDeviceId());
                json.put(StringDecoder.decode(""), AppUtils.getPackageName(AppProxy.getContext()));

                writer = new OutputStreamWriter(connection.getOutputStream(), StringDecoder.decode(""));
                writerBuffered = new BufferedWriter(writer);

                writerBuffered.write(json.toString());
                // Closing the buffered writer flushes the body before getResponseCode reads the
                // reply.
                writerBuffered.close();

                int code = connection.getResponseCode();

                // Any status other than 200 becomes an Exception, so the catch block below logs it
                // and schedules a retry.
                if (code != HttpURLConnection.HTTP_OK)
                    throw new Exception(StringDecoder.decode("")
                            + code + StringDecoder.decode("")
                            + connection.getResponseMessage());


                reader = new InputStreamReader(connection.getInputStream());
                jsonReader = gson.newJsonReader(reader);

                Object parsed = gson.fromJson(jsonReader, SyncResponse.class);
                Checks.checkNotNull(parsed, StringDecoder.decode(""));
                SyncResponse syncResponse = (SyncResponse) parsed;

                // The HTTP call can succeed while the server still reports a failure: any non-zero
                // code is turned into a retry.
                if (syncResponse.getCode() != 0)
                    throw new Exception(StringDecoder.decode("")
                            + syncResponse.getMessage());


                // If data is missing, getData() returns null and this throws NullPointerException,
                // which the catch treats like any other failure. A resource of 1 stores true and
                // every other value stores false.
                if (syncResponse.getData().getResource() == 1) {
                    AppPrefs.getPrefs().putBoolean(StringDecoder.decode(""), true);
                } else {
                    AppPrefs.getPrefs().putBoolean(StringDecoder.decode(""), false);
                }

                AppConfig.INSTANCE.setEnabled(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SyncEvent(StringDecoder.decode("")));
                // syncIfDue reads this timestamp to measure the time since the last successful
                // sync.
                AppPrefs.getPrefs().putLong(StringDecoder.decode(""), System.currentTimeMillis());
                Map<String, Integer> mapOf = new LinkedHashMap<>();
                mapOf.put(StringDecoder.decode(""), syncResponse.getData().getResource());

                // 埋点
                AnalyticsProxy.getAnalytics().record(StringDecoder.decode(""), mapOf);
                ActionBus.post(new ActionEvent(9876, 1));
                ActionBus.post(new ActionEvent(9877, 1));

                flag = true;
            } catch (Exception e) {
                // Every failure takes this path, including network errors, non-200 statuses, parse
                // errors and non-zero codes. It re-queues what-0 with the same argument after 5000
                // ms, so retries repeat until one succeeds.
                Logger.info(TAG, StringDecoder.decode("")
                        + e);

                // retry the same request after a delay
                Message message = handler != null ? handler.obtainMessage(0) : null;
                if (message != null)
                    message.obj = i;
                if (message != null && handler != null)
                    handler.sendMessageDelayed(message, TimeUnit.SECONDS.toMillis(5));
            } finally {

                if (writer != null)
                    writer.close();
                if (writerBuffered != null)
                    writerBuffered.close();
                if (reader != null)
                    reader.close();
                if (jsonReader != null)
                    jsonReader.close();
            }

            return flag;
        } catch (Throwable throwable) {
            // IOExceptions thrown by the close calls in finally escape the inner try and leave
            // through here.
            throw rethrow(throwable);
        }
    }

    /**
     * Queues a sync only when two conditions hold: more days than the stored interval have passed
     * since the last success, and the stored string contains this package name according to
     * StringMatching.contains.
     */
    public final void syncIfDue(int i) {
        long fiveCeLong = 1;
        long updateDays = AppPrefs.getPrefs().getLong(StringDecoder.decode(""), fiveCeLong);
        String string = AppPrefs.getPrefs().getString(StringDecoder.decode(""), "");
        if (string == null)
            string = "";

        String packageName = AppUtils.getPackageName(AppProxy.getContext());
        Checks.checkNotNull(packageName, StringDecoder.decode(""));

        boolean contains = StringMatching.contains(string, packageName, false, 2, null);

        // A stored interval of 0 is treated as the default of 1 day.
        if (updateDays != 0)
            fiveCeLong = updateDays;

        // For example, an interval of 3 gives 259,200,000 ms. If no timestamp is stored, latest
        // becomes the full current time, which is larger than any such interval.
        long millis = TimeUnit.DAYS.toMillis(fiveCeLong);

        long latest = AppPrefs.getPrefs().getLong(StringDecoder.decode(""), 0);
        latest = System.currentTimeMillis() - latest;

        // The comparison is strict: exactly one interval since the last sync is not yet due.
        if (latest > millis && contains) {
            Message message = handler != null ? handler.obtainMessage(0) : null;
            if (message != null) {
                message.obj = i;
            }
            if (message != null) {
                message.sendToTarget();
            }
            return;
        }
        // When no sync is due, the handler thread is interrupted instead of being sent a message.
        Logger.info(TAG, StringDecoder.decode(""));
        if (handlerThread != null) {
            handlerThread.interrupt();
        }
    }

    static {
        TAG = StringDecoder.decode("");
        instance = new SyncManager();
        gson = new Gson();
        // The thread must be started before getLooper is called below; getLooper returns null for
        // a thread that is not alive.
        handlerThread = new HandlerThread(StringDecoder.decode(""));
        if (handlerThread != null) {
            handlerThread.start();
        }
        handler = new Handler(handlerThread != null ? handlerThread.getLooper() : null, SyncCallback.INSTANCE);
    }

    /**
     * Static bridge that lets SyncCallback reach the private requestSync.
     */
    public static final boolean runSync(SyncManager manager, int i) {
        return manager.requestSync(i);
    }

    /**
     * The manager argument is ignored; the shared static thread is returned.
     */
    public static final HandlerThread getHandlerThread(SyncManager manager) {
        return handlerThread;
    }

    /**
     * Gson fills these fields from the "data", "code" and "message" JSON keys. A code of 0 means
     * success to requestSync.
     */
    public static final class SyncResponse {
        @SerializedName("data")
        private ResourceInfo data;
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public final ResourceInfo getData() {
            return data;
        }

        public final int getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SyncResponse) {
                    SyncResponse syncResponse = (SyncResponse) obj;
                    return Checks.equal(data, syncResponse.data) &&
                            code == syncResponse.code &&
                            Checks.equal(message, syncResponse.message);
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier hash. For example, with data null, code 2 and message
            // null, the result is (0*31+2)*31+0 = 62.
            int dataHashCode = (data != null ? data.hashCode() : 0) * 31 + code;
            return dataHashCode * 31 + (message != null ? message.hashCode() : 0);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + data + StringDecoder.decode("")
                    + code + StringDecoder.decode("")
                    + message + StringDecoder.decode("");
        }
    }

    /**
     * Holds the resource value that requestSync turns into a stored boolean: 1 means true.
     */
    public static final class ResourceInfo {
        @SerializedName("resource")
        private int resource;

        public final int getResource() {
            return resource;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ResourceInfo) {
                    return resource == ((ResourceInfo) obj).resource;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the resource value itself, which stays consistent with equals, since
            // equals compares only that field.
            return this.resource;
        }

        @Override
        public String toString() {
            return StringDecoder.decode("")
                    + resource + StringDecoder.decode("");
        }
    }
}
