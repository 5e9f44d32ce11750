/*
 * Sets up analytics at startup by registering an OAID observer with AppLog, storing the mode in
 * AppContext, making one reflective static call, initialising finder tracking through
 * AnalyticsProxy with the configured finder id, and finally pushing a device-info header. On a
 * successful callback with a non-null map, the observer records the map, adds an entry to that
 * same map and records it again, increments a stored counter and posts an ActionEvent.
 * reportDeviceInfo can also be called on its own, and it reads the mode back from AppContext.
 */
package app.analytics;

import static com.vallelia.cleaner.StringDecoder.decode;

import android.text.TextUtils;
import android.util.Log;

import com.b.common.util.VersionUtils;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import ad.report.AppContext;
import zw.config.AppConfig;
import zw.event.ActionEvent;
import zw.event.EventBus;
import zw.oaid.OaidCallback;
import storage.kv.AppPrefs;
import ad.report.AppContext;

public class AppTracker {

    public static void start(int mode, String channel) {
        // finderId is read once here and passed to initFinderAndTracking further down.
        String finderId = AppConfig.INSTANCE.getConfig().getKeysConfig().finderId;
        com.bytedance.applog.AppLog.setOaidObserver(new OaidCallback() {
            @Override
            public void onSuccess(Map<String, String> oaidInfo, Exception cause) {
                if (oaidInfo != null) {
                    AnalyticsProxy.getAnalytics().record(decode(""), oaidInfo);
                    // The same map is modified between the two record calls, so the second call
                    // carries one more entry than the first.
                    oaidInfo.put(decode(""), decode(""));
                    AnalyticsProxy.getAnalytics().record(decode(""), oaidInfo);
                    // The stored counter grows by one on every successful OAID callback that has a
                    // non-null map.
                    AppPrefs.getInstance().increment(decode(""), 1);
                    EventBus.post(new ActionEvent(9876, 0));
                }
            }

            // Errors from the OAID lookup are dropped, and nothing is recorded, counted or posted.
            @Override
            public void onError(Map<String, String> oaidInfo, Exception cause) {
            }
        });
        // Each setup step has its own try block, so a throwable in one step is reported through
        // onThrowable and the later steps still run.
        try {
            // The mode is set before reportDeviceInfo runs at the end, because that method reads
            // it back through getMode.
            AppContext.getInstance().setMode(mode);
        }catch (Throwable t){
            AnalyticsProxy.getAnalytics().onThrowable(t);
        }
        // Reflective static call with a false flag; failures are ignored
        try {
            Class<?> derivedCallFinder = Class.forName(decode(""));
            // getMethod with Boolean.class matches only a public method whose parameter is the
            // boxed type, and invoking on null requires it to be static; any mismatch lands in the
            // empty catch.
            Method setter = derivedCallFinder.getMethod(decode(""), Boolean.class);
            setter.invoke(null, false);
        } catch (Exception t) {

        }
        try {
            AnalyticsProxy.getAnalytics().initFinderAndTracking(mode,channel,finderId);
        }catch (Throwable t){
            AnalyticsProxy.getAnalytics().onThrowable(t);
        }
        // The header is built last, after the tracking init call above.
        reportDeviceInfo();
    }

    public static void reportDeviceInfo() {
        try {
            // The values are of mixed types, such as strings, the version code and the int mode,
            // which is why the map holds Object.
            HashMap<String, Object> params = new HashMap<>();
            params.put(decode(""), AnalyticsProxy.getAnalytics().getUUid());
            params.put(decode(""), VersionUtils.getVersionCode(AppContext.context));
            params.put(decode(""), AppContext.getInstance().getMode());
            params.put(decode(""), AppContext.context.getPackageName());
            params.put(decode(""), VersionUtils.getVersionName(AppContext.context));
            params.put(decode(""), AnalyticsProxy.getAnalytics().getRyDeviceId());
            String imei = com.b.common.util.DeviceUtils.getImei();
            // IMEI, IMSI and channel are added only when non-empty, so their keys are absent
            // rather than blank.
            if(!TextUtils.isEmpty(imei)){
                params.put(decode(""), imei);
            }
            String imsi = com.b.common.util.DeviceUtils.getImsi();
            if(!TextUtils.isEmpty(imsi)){
                params.put( decode(""), imsi);
            }
            String channel = VersionUtils.getChannel(AppContext.context);
            if (!TextUtils.isEmpty(channel)) {
                params.put(decode(""), channel);
            }
            com.bytedance.applog.AppLog.setHeaderInfo(params);
        } catch (Exception e) {
            // Any exception while building the map skips setHeaderInfo entirely, so no partly
            // filled header is set.
            Log.w(decode(""), "", e);
        }
    }
}
