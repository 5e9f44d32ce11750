/*
 * Keeps one process-wide instance that fans location results out to registered callbacks. When a
 * result is not usable, it posts an ActionEvent with id 914 on EventBus instead. refreshLocation
 * asks liveTask.isEnabled when permission is held, and asks cachedTask.isEnabled if that answer is
 * false. Tasks report back through handleResult, which LocationTask.dispatchResult calls. Usable
 * results go only to the listeners, while unusable ones go to the bus, possibly as a null payload.
 */
package zw.location3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ad.report.AppContext;
import com.vallelia.cleaner.StringDecoder;
import zw.event.ActionEvent;
import zw.event.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationProvider {
    private static volatile LocationProvider instance;
    /**
     * Copy-on-write, so handleResult can iterate while callbacks are added or removed on other
     * threads, and removeListener needs no lock.
     */
    private final List<LocationCallback> listeners;
    private final LocationTask cachedTask;
    private final LocationTask liveTask;

    private LocationProvider() {
        this.listeners = new CopyOnWriteArrayList<>();
        this.cachedTask = new CachedLocationTask();
        this.liveTask = new LiveLocationTask();
    }

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    public synchronized void refreshLocation() {
        boolean enabled = false;

        // Without both checked permissions, the live task is never consulted.
        if (hasLocationPermission(AppContext.context)) {
            enabled = liveTask.isEnabled();
            // A true result from the live task ends the refresh here, and cachedTask is not
            // consulted.
            if (enabled) return;
        }

        // At this point enabled is always false, so the condition reduces to
        // !cachedTask.isEnabled(). When neither task is enabled, a null payload is posted.
        if (!enabled ? !cachedTask.isEnabled() : !enabled) {
            postLocation(null);
        }
    }

    void handleResult(Location2 result) {
        // Usable results reach the callbacks and are never posted to the bus.
        if (LocationTask.isUsable(result)) {
            for (LocationCallback cb : listeners) {
                cb.onLocation(result);
            }
            return;
        }

        // A result with code 102 is posted only when cachedTask reports not enabled. Any other
        // unusable result is posted unconditionally.
        if (result.code == 102) {
            if (!cachedTask.isEnabled()) {
                postLocation(result);
            }
        } else {
            postLocation(result);
        }
    }

    void postLocation(Location2 loc) {
        ActionEvent<Location2> evt = new ActionEvent<>(914);
        evt.setPayload(loc);
        EventBus.post(evt);
    }

    public synchronized void addListener(LocationCallback cb) {
        // contains and add run under the same lock as the other synchronized members, so a
        // callback is registered at most once through this method.
        if (!listeners.contains(cb)) {
            listeners.add(cb);
        }
    }

    public boolean hasLocationPermission(Context context) {
        // Both decoded permission names must be granted, and one alone returns false.
        return ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED;
    }

    public void removeListener(LocationCallback cb) {
        listeners.remove(cb);
    }
}
