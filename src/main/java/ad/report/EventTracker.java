package ad.report;

import android.util.Log;

/** TEMPORARY in branch h6 (h1 owns this class): only the member WeatherMapper calls. */
public class EventTracker {
    public static void report(String event, String... params) {
        Log.d("EventTracker", event + " " + java.util.Arrays.toString(params));
    }
}
