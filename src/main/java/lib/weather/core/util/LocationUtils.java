/*
 * Checks the location permission and the GPS switch, and opens the system location settings. It
 * builds a current-position Location either from the newest last-known fix, reverse-geocoded for
 * names, or from the centre of the rectangle the IP-location service returns. locateDevice,
 * toCurrentPosition and locateByIp block on disk or network, so they belong off the main thread.
 * Name fields are never null; missing names become empty strings.
 */
package lib.weather.core.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melnovio.weather.model.location.IPLocationResult;
import com.melnovio.weather.model.location.Location;

import java.util.List;
import java.util.Locale;

import ad.report.AppContext;
import shared.app.core.data.WeatherApi;

/** The device's location switch. */
public final class LocationUtils {

    /** Request code the weather page waits for after the location settings. */
    public static final int REQUEST_LOCATION_SETTINGS = 777;

    private LocationUtils() {
    }

    /**
     * The user's return arrives in the fragment's onActivityResult with REQUEST_LOCATION_SETTINGS.
     */
    public static void openLocationSettings(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
    }

    /**
     * Uses the application context, not a caller's. Only the GPS provider counts, so network-only
     * location reports false, and a missing service also gives false.
     */
    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Either the fine or the coarse permission is enough.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Blocking: the device's newest last-known fix as the current position, named by the Geocoder
     * where it can; null without the location permission or without any fix.
     */
    public static Location locateDevice(Context context) {
        // Checked first, so last-known fixes are only read with a permission in hand.
        if (!hasLocationPermission(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location best = null;
        try {
            // Only enabled providers are asked. The most recent fix wins, whatever its accuracy.
            for (String provider : manager.getProviders(true)) {
                android.location.Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            // A permission revoked between the check and the read ends here with null.
            return null;
        }
        if (best == null) {
            return null;
        }
        return toCurrentPosition(context, best.getLatitude(), best.getLongitude());
    }

    /** Blocking: a device fix as the current position, named by the Geocoder where it can. */
    public static Location toCurrentPosition(Context context, double latitude, double longitude) {
        // These empty defaults remain if the Geocoder finds nothing or fails.
        String country = "", province = "", city = "", district = "";
        try {
            // Locale.CHINA asks for Chinese place names, and only the first match is used.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                country = nonNull(a.getCountryName());
                province = nonNull(a.getAdminArea());
                // Where the locality is empty, the sub-admin area stands in as the city.
                city = nonNull(TextUtils.isEmpty(a.getLocality()) ? a.getSubAdminArea() : a.getLocality());
                district = nonNull(a.getSubLocality());
            }
        } catch (Exception e) {
            // no names: the place is still shown by its weather
        }
        // The position is kept even without names, so its weather can still load.
        return new Location(Location.CURRENT_POSITION_ID, (float) latitude, (float) longitude,
                country, province, city, district, null, true);
    }

    /** Blocking: the current position as the IP-location service places this device; null if it can't. */
    public static Location locateByIp() {
        try {
            IPLocationResult ip = WeatherApi.ipLocation();
            // The rectangle is read as two "lon,lat" corners separated by ";". For
            // "116.0,39.0;117.0,40.0" the centre works out to lon 116.5, lat 39.5.
            String[] corners = ip.getRectangle().split(";");
            String[] a = corners[0].split(",");
            String[] b = corners[1].split(",");
            float lon = (Float.parseFloat(a[0]) + Float.parseFloat(b[0])) / 2;
            float lat = (Float.parseFloat(a[1]) + Float.parseFloat(b[1])) / 2;
            // The adcode becomes the id, the country is fixed, and the district stays empty.
            return new Location(ip.getAdcode(), lat, lon, "中国", nonNull(ip.getProvince()), nonNull(ip.getCity()), "", null, true);
        } catch (Exception e) {
            // Any failure, such as the network, a missing rectangle, fewer than two corners or a
            // bad number, gives null.
            return null;
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
