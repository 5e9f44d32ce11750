/*
 * Helpers for reading keys off a StatusBarNotification for notification records; a null argument
 * throws.
 */
package zw.notification;

import android.service.notification.StatusBarNotification;

/** 通知记录用到的键。 */
public final class NotificationKeys {

    private NotificationKeys() {
    }

    /** 发出该通知的应用包名 */
    public static String packageNameOf(StatusBarNotification sbn) {
        return sbn.getPackageName();
    }
}
