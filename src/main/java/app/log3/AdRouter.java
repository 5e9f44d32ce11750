/*
 * Turns feed and tab actions into EventTracker.track calls, with names and parameter prefixes from
 * StringDecoder. onTabHidden and reportStayDuration both go through recordDuration, which adds the
 * name and the seconds as two parameters. The Activity arguments are not used.
 */
package app.log3;

import android.app.Activity;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Feed and tab events: shown, hidden with the seconds it stayed, and feed clicks. */
public class AdRouter {
    public static void open(Activity activity, String event) {
        EventTracker.track(event);
    }

    public static void openWithParam(String event, String key, String value) {
        // Key and value are joined around one decoded separator into a single parameter, unlike
        // logEvent and report, which send two.
        EventTracker.track(event, key + StringDecoder.decode("") + value);
    }

    public static void logEvent(String event, String param, String value) {
        EventTracker.track(event, StringDecoder.decode("") + param, StringDecoder.decode("") + value);
    }

    public static void report(String event, String param, String value) {
        EventTracker.track(event, StringDecoder.decode("") + param, StringDecoder.decode("") + value);
    }

    public static void reportEvent(String event, String sdkName, String value) {
        EventTracker.track(event, StringDecoder.decode("") + sdkName, StringDecoder.decode("") + value);
    }

    public static void onTabShown(Activity activity, String sdkName) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + sdkName);
    }

    public static void onTabHidden(Activity activity, String sdkName, long seconds) {
        recordDuration(activity, sdkName, seconds);
    }

    public static void recordDuration(Activity activity, String name, long seconds) {
        // A long seconds value is appended as its decimal text, so 42 gives the prefix followed by
        // "42".
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + name, StringDecoder.decode("") + seconds);
    }

    public static void reportStayDuration(Activity activity, String sdkName, long seconds) {
        recordDuration(activity, sdkName, seconds);
    }
}
