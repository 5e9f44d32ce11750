package app.notification2;

import android.service.notification.StatusBarNotification;

public class DefaultKeyParser extends KeyParser {
    @Override
    public String parseKey(StatusBarNotification sbn) {
        return super.parseKey(sbn);
    }
}
