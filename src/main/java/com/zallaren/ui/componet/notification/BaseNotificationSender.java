/*
 * Posts one custom-view notification per sender and replaces any earlier one with the same tag and
 * id. A subclass supplies the context through attachContext and sets the channel id, channel name,
 * tag and id through the protected setters. It also supplies the RemoteViews and the tap
 * PendingIntent through the two abstract hooks. sendNotification then creates the channel if
 * needed, cancels the old notification and builds a new one. It picks the channel-based builder or
 * the legacy one by the same version check.
 */
package com.zallaren.ui.componet.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.b.common.util.BuildUtils;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationBean;
import com.zallaren.ui.R;

public abstract class BaseNotificationSender<E extends NotificationBean> {
    protected String channelId;
    protected String channelName;
    /**
     * Set only by attachContext, and both sendNotification and ensureNotificationChannel
     * dereference it, so attachContext must run before either.
     */
    protected NotificationManager notificationManager;
    protected Context context;
    protected String notificationTag;
    protected int notificationId;

    static {
        StringDecoder.decode("");
    }

    protected void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    protected void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    protected void setNotificationTag(String notificationTag) {
        this.notificationTag = notificationTag;
    }

    @SuppressLint("ResourceType")
    public void sendNotification(E notificationInfo) {
        // On channel-capable systems the channel must exist before posting, otherwise the
        // notification is not shown.
        ensureNotificationChannel();

        // Cancelling first means a repeated send with the same tag and id removes the old
        // notification before the new one is posted.
        notificationManager.cancel(notificationTag, notificationId);
        Notification notification = null;
        if (!isChannelSupported()) {
            // Legacy path: no channel id is passed and priority stands in for channel importance.
            // Title and text are empty while the RemoteViews from createContentView supplies the
            // layout.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("")
                    .setContentText("")
                    .setAutoCancel(true).setContent(createContentView(context, notificationInfo))
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setContentIntent(createContentIntent(notificationInfo))
                    .setSmallIcon(R.mipmap.ic_launcher);
            notification = builder.build();
        } else {


            // Decodes the launcher icon at its resource's own density with scaling turned off, so
            // the large icon keeps the pixel size stored in the resource.
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            context.getResources().openRawResource(R.mipmap.ic_launcher, value);
            options.inTargetDensity = value.density;
            options.inScaled = false;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setContentTitle("")
                    .setContentText("")
                    .setAutoCancel(true)
                    .setVibrate(new long[]{0})
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher, options))
                    .setContent(createContentView(context, notificationInfo))
                    .setContentIntent(createContentIntent(notificationInfo));

            notification = builder.build();

        }
        notificationManager.notify(notificationTag, notificationId, notification);

    }

    protected void setChannelId2(String channelId) {
        this.channelId = channelId;
    }

    protected void attachContext(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
    }

    protected void ensureNotificationChannel() {
        if (isChannelSupported()) {
            // getNotificationChannel returns null for an unknown id, so the channel is created
            // once and later calls reuse it with its first settings.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private boolean isChannelSupported() {
        return BuildUtils.isAtLeastO();
    }

    protected abstract PendingIntent createContentIntent(E notificationInfo);

    protected abstract RemoteViews createContentView(Context context, E notificationInfo);

}
