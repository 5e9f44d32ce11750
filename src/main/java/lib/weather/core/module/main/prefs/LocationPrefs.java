package lib.weather.core.module.main.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import ad.report.AppContext;

/** What the weather page remembers about its location dialogs. */
public final class LocationPrefs {

    private static final String IP_DIALOG_SHOWN = "ip_dialog_shown";
    private static final String PERMISSION_ASKED = "location_permission_asked";
    private static final String EVENT_LOG_DAY = "event_log_day";

    private LocationPrefs() {
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences("weather_location", Context.MODE_PRIVATE);
    }

    /** The IP-located place is offered once, until setIpDialogShown(false). */
    public static boolean shouldShowIpDialog() {
        return !prefs().getBoolean(IP_DIALOG_SHOWN, false);
    }

    public static void setIpDialogShown(boolean shown) {
        prefs().edit().putBoolean(IP_DIALOG_SHOWN, shown).apply();
    }

    /** The dismissible permission request is shown once, until setLocationPermissionAsked(false). */
    public static boolean isPermissionDialogNeeded() {
        return !prefs().getBoolean(PERMISSION_ASKED, false);
    }

    public static void markPermissionDialogShown() {
        setLocationPermissionAsked(true);
    }

    public static void setLocationPermissionAsked(boolean asked) {
        prefs().edit().putBoolean(PERMISSION_ASKED, asked).apply();
    }

    /** True once a day: the page's show event is logged on the first showing of each day. */
    public static boolean isEventLogEnabled() {
        long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        if (prefs().getLong(EVENT_LOG_DAY, -1) == today) {
            return false;
        }
        prefs().edit().putLong(EVENT_LOG_DAY, today).apply();
        return true;
    }
}
