package app.notification2;

import android.service.notification.StatusBarNotification;

/** The key a notification is grouped under; by default the system's own notification key. */
public class KeyParser {
    public String parseKey(StatusBarNotification sbn) {
        return sbn.getKey();
    }
}
