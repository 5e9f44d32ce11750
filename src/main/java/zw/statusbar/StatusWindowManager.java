package zw.statusbar;

import androidx.core.app.NotificationManagerCompat;

import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;
import ad.report.EventTracker;

/**
 * The status window: the app's notifications in the status bar. The check start-up posts reports
 * whether the user lets the app show them.
 */
public final class StatusWindowManager {

    private static final StatusWindowManager INSTANCE = new StatusWindowManager();
    private Boolean lastEnabled;

    private StatusWindowManager() {
    }

    public static StatusWindowManager getInstance() {
        return INSTANCE;
    }

    public synchronized void postDelayedCheck() {
        if (AppContext.context == null) {
            return;
        }
        boolean enabled = NotificationManagerCompat.from(AppContext.context).areNotificationsEnabled();
        if (lastEnabled == null || lastEnabled != enabled) {
            EventTracker.track(StringDecoder.decode(""), String.valueOf(enabled));
        }
        lastEnabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return lastEnabled != null && lastEnabled;
    }
}
