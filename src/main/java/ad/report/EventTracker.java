/*
 * Logs each analytics event with Log.d and forwards it to the AnalyticsProxy analytics instance;
 * every public entry point ends in track. Parameters arrive as "key=value" strings, and toMap
 * turns them into an insertion-ordered map before they are recorded. The WeChat-clean page methods
 * take their event names and parameter prefixes from StringDecoder, and the two click methods
 * append the caller's values after the prefixes.
 */
package ad.report;

import android.util.Log;

import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.vallelia.cleaner.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stats facade: an event name plus "key=value" parameters. Each event is written to the local log
 * and handed to the analytics proxy. The entry points differ only in name at the call sites.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void track(String event, String... params) {
        // The log line is the event alone when there are no parameters; otherwise it is the event,
        // a space, and the parameters joined by commas. For example, track("a", "x=1", "y=2") logs
        // "a x=1,y=2".
        Log.d(TAG, event + (params.length == 0 ? "" : " " + String.join(",", params)));
        // An empty varargs array goes to the one-argument record, so no empty map is sent.
        if (params.length == 0) {
            AnalyticsProxy.getAnalytics().record(event);
        } else {
            AnalyticsProxy.getAnalytics().record(event, toMap(params));
        }
    }

    /** "key=value" becomes key -> value; a parameter without '=' is keyed by its position. */
    static Map<String, String> toMap(String[] params) {
        // LinkedHashMap keeps the parameters in call order. A later duplicate key replaces the
        // earlier value but keeps the first position.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < params.length; i++) {
            // String.valueOf turns a null parameter into the text "null" instead of failing.
            String p = String.valueOf(params[i]);
            int eq = p.indexOf('=');
            // eq > 0 requires a non-empty key, so "=v" (eq 0) and "v" (eq -1) both go under their
            // index; params {"k=v", "w"} give k->v and 1->w. Only the first '=' splits, so "a=b=c"
            // gives a->"b=c".
            if (eq > 0) {
                map.put(p.substring(0, eq), p.substring(eq + 1));
            } else {
                map.put(String.valueOf(i), p);
            }
        }
        return map;
    }

    public static void onEvent(String event, String... params) {
        track(event, params);
    }

    public static void trackEvent(String event, String... params) {
        track(event, params);
    }

    public static void trackEventWithValue(String event, String... params) {
        track(event, params);
    }

    public static void trackEventDetail(String event, String... params) {
        track(event, params);
    }

    public static void trackWithValue(String event, String... params) {
        track(event, params);
    }

    public static void trackValue(String event, String... params) {
        track(event, params);
    }

    public static void trackCustomAjAppLoader(String event, String... params) {
        track(event, params);
    }

    public static void log(String event, String... params) {
        track(event, params);
    }

    public static void logEvent(String event, String... params) {
        track(event, params);
    }

    public static void logEventDetail(String event, String... params) {
        track(event, params);
    }

    public static void logEventWithValue(String event, String... params) {
        track(event, params);
    }

    public static void report(String event, String... params) {
        track(event, params);
    }

    /* WeChat-clean page events */

    public static void trackPageShown() {
        track(StringDecoder.decode(""));
    }

    public static void trackPictureScanned() {
        track(StringDecoder.decode(""));
    }

    public static void trackVideoScanned() {
        track(StringDecoder.decode(""));
    }

    public static void trackVoiceScanned() {
        track(StringDecoder.decode(""));
    }

    public static void trackResidualScanned() {
        track(StringDecoder.decode(""));
    }

    public static void trackGroupScanned() {
        track(StringDecoder.decode(""));
    }

    public static void trackPictureClick(String count, String source) {
        // Each value is appended to its decoded prefix, so a null count or source becomes the text
        // "null".
        track(StringDecoder.decode(""), StringDecoder.decode("") + count, StringDecoder.decode("") + source);
    }

    public static void trackVideoClick(String count, String source) {
        track(StringDecoder.decode(""), StringDecoder.decode("") + count, StringDecoder.decode("") + source);
    }

    public static void trackVoiceClick() {
        track(StringDecoder.decode(""));
    }

    public static void trackResidualClick() {
        track(StringDecoder.decode(""));
    }

    public static void trackProgramClick() {
        track(StringDecoder.decode(""));
    }
}
