/*
 * Writes caught failures to the Android log at warning level with their stack trace, and reports
 * whether the app holds notification access.
 */
package zw.logging;

import android.content.Context;
import android.util.Log;

import com.b.common.util.NotificationAccessUtil;

/**
 * Logs caught failures.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /** 通知整理可用（已有通知使用权），结果页可以推荐通知整理卡片 */
    public static boolean isLoggingEnabled(Context context) {
        return NotificationAccessUtil.isNotificationAccessEnabled(context);
    }
}
