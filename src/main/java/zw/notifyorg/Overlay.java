/*
 * Returns false at once if access is granted or PermFlags.permDialogShown is set; otherwise it
 * compares the current time with the time stored under a decoded key.
 */
package zw.notifyorg;

import com.b.common.util.NotificationAccessUtil;
import com.vallelia.cleaner.StringDecoder;

import java.util.concurrent.TimeUnit;

import ad.report.AppContext;
import app.config.PermFlags;
import app.storage3.SharedStore;

/** 返回键离开首页时是否弹出通知整理授权引导：未授权、本次未弹过、距上次弹出满一天。 */
public final class Overlay {

    private static final long INTERVAL = TimeUnit.DAYS.toMillis(1);

    private Overlay() {
    }

    public static boolean shouldShowGuide() {
        if (NotificationAccessUtil.isGranted(AppContext.context) || PermFlags.permDialogShown) {
            return false;
        }
        // For example, a time stored 23 hours ago is under INTERVAL and gives false; 24 hours or
        // more gives true.
        return System.currentTimeMillis() - SharedStore.getLong(StringDecoder.decode("")) >= INTERVAL;
    }
}
