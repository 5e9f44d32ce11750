/*
 * Posts and removes the app's ongoing toolbar notification through a singleton. show() makes sure
 * the notification channel exists on Android 8.0 and later. It then builds a low-priority ongoing
 * notification with five action buttons, each a PendingIntent whose action is the package name
 * plus a decoded suffix. action() sends each intent either to a service or to a broadcast
 * receiver, both named by class string, depending on DeviceUtils.isChannelRequired(). clear()
 * cancels the app's other active notifications and keeps the toolbar.
 */
package com.n.notify.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.b.common.util.DeviceUtils;
import com.linglong.weather.clear.R;
import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;

/**
 * 常驻通知栏（工具栏）：加速、垃圾清理、CPU降温、省电、清理五个入口，点击交给 ZallaRenService
 * （无通知渠道的旧系统上以广播交给 ToggleReceiver）。
 */
public class NotificationHelper {

    /** 常驻通知的 id */
    public static final int TOOLBAR_ID = 1001;
    /** 点击后由它处理的服务；按类名指向，它依赖的首页到位之前本类也能编译 */
    static final String ACTION_SERVICE = "com.vallelia.cleaner.service.ZallaRenService";
    /**
     * The receiver that handles toolbar taps when DeviceUtils.isChannelRequired() returns false.
     */
    static final String ACTION_RECEIVER = "com.cc.receiver.ToggleReceiver";

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private final String channelId = StringDecoder.decode("");

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /** 发出（或更新）常驻通知 */
    public void show(Context context) {
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only once: later calls find it by id and skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    app.getString(R.string.toolbar_channel_name), NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }
        // 与 ZallaRenService 中 action1..action5 的顺序一致：加速、垃圾清理、CPU降温、省电、清理
        String prefix = app.getPackageName() + StringDecoder.decode("");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(app.getString(R.string.toolbar_title))
                .setOngoing(true)
                .setAutoCancel(false)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(0, app.getString(R.string.toolbar_boost), action(app, prefix + StringDecoder.decode(""), 1))
                .addAction(0, app.getString(R.string.toolbar_junk), action(app, prefix + StringDecoder.decode(""), 2))
                .addAction(0, app.getString(R.string.toolbar_cpu), action(app, prefix + StringDecoder.decode(""), 3))
                .addAction(0, app.getString(R.string.toolbar_battery), action(app, prefix + StringDecoder.decode(""), 4))
                .addAction(0, app.getString(R.string.toolbar_clean), action(app, prefix + StringDecoder.decode(""), 5));
        // Posting again under TOOLBAR_ID replaces the notification already shown instead of adding
        // a second one.
        manager.notify(TOOLBAR_ID, builder.build());
    }

    private static PendingIntent action(Context context, String action, int requestCode) {
        Intent intent = new Intent(action);
        // FLAG_UPDATE_CURRENT lets a repeated show() refresh an intent already pending under the
        // same request code. The request codes 1 to 5, together with the distinct actions, keep
        // the five buttons' PendingIntents apart.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (DeviceUtils.isChannelRequired()) {
            intent.setClassName(context, ACTION_SERVICE);
            return PendingIntent.getService(context, requestCode, intent, flags);
        }
        intent.setClassName(context, ACTION_RECEIVER);
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /** 移除常驻通知 */
    public void cancel(Context context) {
        NotificationManagerCompat.from(context).cancel(TOOLBAR_ID);
    }

    /** 清掉本应用发出的其它（提醒类）通知，常驻通知保留 */
    public void clear() {
        NotificationManager manager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            // The check is by id only, so any notification with id 1001 is kept, whatever its tag.
            // Every other notification is cancelled with both its tag and its id.
            if (sbn.getId() != TOOLBAR_ID) {
                manager.cancel(sbn.getTag(), sbn.getId());
            }
        }
    }
}
