package app.notification2;

import android.service.notification.StatusBarNotification;

import com.vallelia.cleaner.StringDecoder;

public class GroupKeyParser extends KeyParser {

    @Override
    public String parseKey(StatusBarNotification sbn) {
        if (StringDecoder.decode("").equals(sbn.getPackageName())) {
            String groupKey = sbn.getGroupKey();
            String[] array = groupKey.split(StringDecoder.decode(""));
            if (array.length >= 3) {
                return array[2].substring(2);
            }
        }
        return super.parseKey(sbn);
    }
}
