/*
 * Base for tasks that produce Location2 results and persist the last one as a single string in
 * SharedStore, under a key each subclass defines. The constructor loads that string into cache,
 * logEntry writes it back, and dispatchResult forwards results to the LocationProvider singleton.
 * isUsable and isFresh judge whether a result is recent enough, using an interval taken from
 * AppConfig.
 */
package zw.location3;

import android.text.TextUtils;

import zw.settings.LocationConfig;
import app.storage3.SharedStore;
import ad.report.EventTracker;
import com.vallelia.cleaner.StringDecoder;
import zw.config.AppConfig;

import java.util.concurrent.TimeUnit;

abstract class LocationTask {
    int attempts;
    Location2 cache;

    LocationTask() {
        // cache starts with code 101 and keeps that code when stored values are parsed into it.
        // getStorageKey runs here, before subclass fields are initialized, so its result must not
        // depend on them.
        cache = new Location2(101);
        parseCachedValue(getStorageKey(), cache);
    }

    abstract boolean isEnabled();

    static boolean isUsable(Location2 loc) {
        return isFresh(loc) && loc != null && !TextUtils.isEmpty(loc.latitude);
    }

    static boolean isFresh(Location2 loc) {
        long timestamp = loc.timestamp;
        // Recomputes and stores the shared validity window on every call from the configured
        // interval in hours. For example, an interval of 2 gives 7,200,000 ms.
        LocationConfig.validityMillis = TimeUnit.HOURS.toMillis(AppConfig.INSTANCE.getConfig().getCommon().locationInterval);
        // A timestamp of zero or below is never fresh. With a 2-hour window, a fix taken 7,199,999
        // ms ago is fresh and one taken 7,200,000 ms ago is not.
        return timestamp > 0 && System.currentTimeMillis() - timestamp < LocationConfig.validityMillis;
    }

    abstract String getStorageKey();

    void logEntry(Location2 loc) {
        String key = getStorageKey();
        // The four fields are written in the order parseCachedValue reads them back, so the
        // decoded format and the split separator must stay in step.
        String value = String.format(StringDecoder.decode(""), loc.latitude, loc.longitude, loc.provider, loc.timestamp);
        SharedStore.putString(key, value);
    }

    void dispatchResult(Location2 result) {
        LocationProvider.getInstance().handleResult(result);
    }

    private void parseCachedValue(String key, Location2 loc) {
        String raw = SharedStore.getString(key);
        if (TextUtils.isEmpty(raw)) return;

        String[] tokens = raw.split(StringDecoder.decode(""));
        try {
            // A value with fewer than four pieces, or a non-numeric fourth piece, throws inside
            // the try and is reported. Fields assigned before the failure keep the parsed text.
            if (tokens.length > 0) {
                loc.latitude = tokens[0];
                loc.longitude = tokens[1];
                loc.provider = tokens[2];
                loc.timestamp = Long.parseLong(tokens[3]);
            }
        } catch (Exception e) {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage(), StringDecoder.decode(""));
        }
    }


}
