/*
 * Checks three conditions in order and stops at the first false one: a stored switch under a
 * decoded key, notification access, and a positive PermFlags.dbCount.
 */
package zw.notifyorg;

import android.content.Context;

import com.b.common.util.NotificationAccessUtil;
import com.vallelia.cleaner.StringDecoder;

import app.config.PermFlags;
import app.storage3.SharedStore;

/** 离开首页时是否带用户去看已整理的通知：开关开着、已授权、有整理过的通知。 */
public final class NotifyOrgChecker {

    private NotifyOrgChecker() {
    }

    public static boolean shouldShowOrganizer(Context context) {
        return SharedStore.isEnabled(StringDecoder.decode(""))
                && NotificationAccessUtil.isGranted(context)
                && PermFlags.dbCount > 0;
    }
}
