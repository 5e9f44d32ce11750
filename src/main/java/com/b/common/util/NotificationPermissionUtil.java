/*
 * Checks with NotificationManagerCompat whether this app's notifications are enabled. To ask for
 * them, it uses the runtime permission on API 33 and above and the app notification settings page
 * below that.
 */
package com.b.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

/** Whether this app may post notifications, and asking for it. */
public final class NotificationPermissionUtil {

    private NotificationPermissionUtil() {
    }

    public static boolean isGranted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestPermission(Activity activity, int requestCode) {
        // API 33 is Android 13, where POST_NOTIFICATIONS became a runtime permission; the answer
        // arrives in onRequestPermissionsResult with requestCode.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        } else {
            // Older versions have no runtime permission for this, so the settings page opens
            // instead and reports back to onActivityResult with requestCode.
            NotificationUtils.openNotificationSettings(activity, requestCode);
        }
    }
}
