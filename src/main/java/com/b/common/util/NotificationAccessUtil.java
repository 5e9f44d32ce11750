/*
 * Checks whether this app is among the enabled notification-listener packages. It also opens the
 * system notification-listener settings screen, either for a result from an activity or as a plain
 * start from any context. The four check methods all return the answer of isEnabled.
 */
package com.b.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Notification-listener access (reading other apps' notifications) for this app. */
public final class NotificationAccessUtil {

    /**
     * Opens the system list of listener apps, where the user turns access on.
     */
    private static final String ACTION_LISTENER_SETTINGS = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;

    private NotificationAccessUtil() {
    }

    public static boolean isEnabled(Context context) {
        // A null context gives false; otherwise this app's package name is looked up in the set of
        // enabled listener packages.
        return context != null
                && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Same as isEnabled.
     */
    public static boolean isGranted(Context context) {
        return isEnabled(context);
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        return isEnabled(context);
    }

    public static boolean isListenerEnabled(Context context) {
        return isEnabled(context);
    }

    /** Opens the notification-access settings; the result comes back with requestCode. */
    public static void requestAccess(Activity activity, int requestCode) {
        // If the settings screen does not exist, ActivityNotFoundException is swallowed and the
        // activity gets no result callback.
        try {
            activity.startActivityForResult(new Intent(ACTION_LISTENER_SETTINGS), requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(ACTION_LISTENER_SETTINGS);
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
