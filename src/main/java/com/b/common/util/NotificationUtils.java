/*
 * Builds an intent to this app's notification settings on Android 8.0 and later, or to its app
 * details page before that. It starts the intent for a result when given an activity, or as a new
 * task otherwise.
 */
package com.b.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Opens this app's notification settings (to let the user turn notifications on). */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** From an activity the result comes back with requestCode. */
    public static void openNotificationSettings(Context context, int requestCode) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26; older versions fall back to the app
        // details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // The package URI names this app for the details screen.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        try {
            // requestCode is used only when the context is an Activity; other contexts need
            // NEW_TASK and get no result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
