/*
 * Shows or removes the resident notification through NotificationHelper, from one singleton. Every
 * entry point that takes a context ends in clean(Context). That method shows the notification only
 * when the stored switch (default true) is on and the app's notifications are enabled, and cancels
 * it otherwise. handleNotification first calls SystemCleaner's invokeHiddenMethod.
 */
package app.cleaner;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.n.notify.notification.NotificationHelper;
import com.vallelia.cleaner.StringDecoder;

import app.storage3.SharedStore;

/**
 * 常驻通知栏的开关与刷新：设置里的开关（默认开）打开且通知未被关闭时显示，关掉时移除。
 */
public class CleanupManager {

    private static final CleanupManager INSTANCE = new CleanupManager();

    private CleanupManager() {
    }

    public static CleanupManager getInstance() {
        return INSTANCE;
    }

    /** 启动时按开关显示常驻通知 */
    public void init(Context context) {
        clean(context);
    }

    /** 显示或更新常驻通知（开关关闭或通知不可用时移除） */
    public void clean(Context context) {
        // Everything below uses the application context rather than the Activity or other context
        // that was passed in.
        Context app = context.getApplicationContext();
        if (isEnabled(app)) {
            NotificationHelper.getInstance().show(app);
        } else {
            NotificationHelper.getInstance().cancel(app);
        }
    }

    /** 开关关闭：移除常驻通知 */
    public void clean() {
        // Uses the global AppContext.context instead of a caller's context; that field stays null
        // until AppContext.init has run.
        NotificationHelper.getInstance().cancel(ad.report.AppContext.context);
    }

    /** 数据变化后刷新常驻通知 */
    public void invokeHiddenMethod(Context context) {
        clean(context);
    }

    /** 从通知栏点击回来：收起通知栏并刷新 */
    public void handleNotification(Context context) {
        SystemCleaner.getInstance().invokeHiddenMethod(context);
        clean(context);
    }

    /** 通知权限打开后显示 */
    public void start(Activity activity) {
        clean(activity);
    }

    private boolean isEnabled(Context context) {
        return SharedStore.getBoolean(StringDecoder.decode(""), true)
                && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
