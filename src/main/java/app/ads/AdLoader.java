/*
 * Throttles a location-and-weather refresh to once per 15 minutes, then uses two one-shot
 * listeners: the location listener hands the fix to WeatherManager, and the weather callback, on
 * finish, refreshes the notification and queues an AdRecord with PromptScheduler. Each listener
 * removes itself after firing.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.b.common.util.NetworkUtils;
import com.b.common.util.StringUtils;
import com.vallelia.cleaner.StringDecoder;
import com.n.notify.notification.NotifyHelper;

import java.util.concurrent.TimeUnit;

import zw.location3.Location2;
import zw.location3.LocationCallback;
import zw.location3.LocationProvider;
import scheduler.PromptScheduler;
import zw.adrecord.AdRecord;
import zw.callback.CleanCallback;
import zw.callback.WeatherManager;

public class AdLoader {
    private long lastLoadTime = 0;

    public void loadIfDue() {
        // Less than 15 mins, skip
        final long threshold = TimeUnit.MINUTES.toMillis(15);
        boolean sinceLastLaunch = System.currentTimeMillis() - lastLoadTime < threshold;
        if (sinceLastLaunch) {
            return;
        }

        // The timestamp is set before the network and string checks, so a call that fails them
        // still blocks retries for 15 minutes; lastLoadTime starts at 0, so the first call always
        // passes. Example: a call at minute 0 sets it, one at minute 10 returns early, one at
        // minute 16 proceeds.
        lastLoadTime = System.currentTimeMillis();

        // Current network is not available
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (!StringUtils.matches(StringDecoder.decode(""), StringDecoder.decode(""))
                && !StringUtils.matches(StringDecoder.decode(""), StringDecoder.decode(""))
                && !StringUtils.matches(StringDecoder.decode(""), StringDecoder.decode(""))) {
            return;
        }

        // The listeners are registered before refreshLocation so a result delivered during that
        // call is not missed.
        LocationProvider.getInstance().addListener(loadListener);
        WeatherManager.getInstance().addCallback(dismissListener);
        LocationProvider.getInstance().refreshLocation();
    }

    private final CleanCallback dismissListener = new CleanCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {
            // Refresh notification
            NotifyHelper.Companion.getInstance().refresh();

            // Unregister
            WeatherManager.getInstance().removeCallback(AdLoader.this.dismissListener);

            AdRecord record = new AdRecord<>();
            record.setType(220046);
            PromptScheduler.getInstance().add(record);
        }
    };

    private final LocationCallback loadListener = new LocationCallback() {
        @Override
        public void onLocation(@Nullable Location2 loc) {
            WeatherManager.getInstance().updateLocation(loc);
            // Unregister
            LocationProvider.getInstance().removeListener(AdLoader.this.loadListener);
        }
    };
}
