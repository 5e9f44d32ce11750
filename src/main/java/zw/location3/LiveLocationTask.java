/*
 * Requests a single location update on the main looper from the first enabled provider, trying
 * GPS, then network, then passive. isEnabled starts the request and marks the task running. The
 * SingleFix listener then stops updates, clears the flag, and either stores, logs and dispatches
 * the fix or dispatches code 102 when the provider is disabled. While a request runs, further
 * isEnabled calls return true without starting another request.
 */
package zw.location3;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import ad.report.AppContext;

/**
 * A fresh fix: asks the first enabled provider (GPS, then network, then passive) for one location
 * update. Enabled while such a request is running; the fix, or a failure (code 102) when the
 * provider turns off, is handed on.
 */
class LiveLocationTask extends LocationTask {

    /**
     * Set in isEnabled and cleared in SingleFix.finish, both under this task's monitor.
     */
    private boolean running;

    @Override
    synchronized boolean isEnabled() {
        if (running) {
            return true;
        }
        LocationManager manager = (LocationManager) AppContext.context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                try {
                    // Zero interval and zero distance ask for the next fix at once; the listener
                    // removes itself after its first callback.
                    manager.requestLocationUpdates(provider, 0, 0, new SingleFix(manager, provider), Looper.getMainLooper());
                    // attempts is counted only when registration succeeds.
                    attempts++;
                    running = true;
                    return true;
                } catch (SecurityException | IllegalArgumentException e) {
                    // A missing permission or a rejected provider ends the call with false instead
                    // of trying the next provider.
                    return false;
                }
            }
        }
        // Reached when no provider is enabled.
        return false;
    }

    @Override
    String getStorageKey() {
        return "location_live_fix";
    }

    private class SingleFix implements LocationListener {
        private final LocationManager manager;
        private final String provider;

        SingleFix(LocationManager manager, String provider) {
            this.manager = manager;
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(@NonNull android.location.Location fix) {
            // Updates are removed and the flag cleared before the cache is replaced and the result
            // dispatched.
            finish();
            // Code 0 marks a real fix. Latitude and longitude are stored as text, and the fix time
            // is kept in timestamp.
            cache = new Location2(0);
            cache.latitude = String.valueOf(fix.getLatitude());
            cache.longitude = String.valueOf(fix.getLongitude());
            cache.provider = provider;
            cache.timestamp = fix.getTime();
            logEntry(cache);
            dispatchResult(cache);
        }

        @Override
        public void onProviderDisabled(@NonNull String disabled) {
            finish();
            dispatchResult(new Location2(102));
        }

        @Override
        public void onProviderEnabled(@NonNull String enabled) {
        }

        @Override
        public void onStatusChanged(String p, int status, Bundle extras) {
        }

        private void finish() {
            manager.removeUpdates(this);
            // Locks the outer task, the same monitor the synchronized isEnabled uses, so the flag
            // is not changed during a check.
            synchronized (LiveLocationTask.this) {
                running = false;
            }
        }
    }
}
