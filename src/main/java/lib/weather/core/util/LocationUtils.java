package lib.weather.core.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import ad.report.AppContext;

/** The device's location switch. */
public final class LocationUtils {

    /** Request code the weather page waits for after the location settings. */
    public static final int REQUEST_LOCATION_SETTINGS = 777;

    private LocationUtils() {
    }

    public static void openLocationSettings(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
    }

    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
