package zw.location3;

import android.content.Context;
import android.location.LocationManager;

import ad.report.AppContext;
import lib.weather.core.util.LocationUtils;

/**
 * The last fix the device already has (no new request): the newest last-known location of its
 * providers, kept when newer than the stored one. Enabled when that fix is still usable, which it
 * then hands on.
 */
class CachedLocationTask extends LocationTask {

    @Override
    boolean isEnabled() {
        Context context = AppContext.context;
        if (LocationUtils.hasLocationPermission(context)) {
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                for (String provider : manager.getProviders(true)) {
                    android.location.Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && fix.getTime() > cache.timestamp) {
                        cache = new Location2(0);
                        cache.latitude = String.valueOf(fix.getLatitude());
                        cache.longitude = String.valueOf(fix.getLongitude());
                        cache.provider = provider;
                        cache.timestamp = fix.getTime();
                        logEntry(cache);
                    }
                }
            } catch (SecurityException e) {
                // permission withdrawn meanwhile: only the stored fix is left
            }
        }
        if (!isUsable(cache)) {
            return false;
        }
        dispatchResult(cache);
        return true;
    }

    @Override
    String getStorageKey() {
        return "location_cached_fix";
    }
}
