/*
 * Builds and posts a custom notification whose content view shows a title with a count, a number
 * badge, a button label and up to six app icons taken from a NotificationConfig. Callers get the
 * shared NotificationBuilder from getInstance, chain its setters, then call build2 to get a new
 * helper set up with a channel id, channel name, notification id and tag. show cancels any earlier
 * notification with the same tag and id, then builds one of two variants depending on whether the
 * device requires a channel. Both variants attach the view from createContentView and the intent
 * from createContentIntent.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.b.common.util.AppIconUtils;
import com.b.common.util.DeviceUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.no.notification_organizer_ui.R;
import com.zallaren.ui.componet.notification.BaseNotificationSender;
import app.organizer.NotificationConfig;

public class NotificationHelper extends BaseNotificationSender<NotificationConfig> {
    @SuppressLint("StaticFieldLeak")
    private static NotificationBuilder instance;

    /**
     * Only NotificationBuilder.build2 calls this, so every helper is created from the builder's
     * stored Context.
     */
    private NotificationHelper(Context context) {
        attachContext(context);
    }

    /**
     * 获得实例
     */
    public static NotificationBuilder getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the builder exists, and the
        // inner check stops two threads that both saw null from each creating a builder.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationBuilder(context);
                }
            }
        }
        return instance;
    }

    private RemoteViews buildRemoteViews(NotificationConfig config) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_org_content_layout_huawei);

        String num = config.getCount();
        // Integer.valueOf throws NumberFormatException if the count is not a decimal integer, so
        // the config must carry a numeric string; a count of 150 gets replacement badge text,
        // while 42 is shown as is. The title below still formats the raw count.
        if (Integer.valueOf(num) > 99) {
            num = StringDecoder.decode("");
        }

        int[] imageIds = {
                R.id.image1,
                R.id.image2,
                R.id.image3,
                R.id.image4,
                R.id.image5,
                R.id.image6
        };

        // Fills icon slots in order up to the number of pages: with four pages, image1 to image4
        // get icons and image5 and image6 keep what the layout defines. Pages after the sixth are
        // not shown.
        for (int i = 0; i < 6; i++) {
            if (config.getPages().size() > i) {
                remoteViews.setImageViewBitmap(imageIds[i],
                        drawableToBitmap(
                                AppIconUtils.getIcon(config.getPages().get(i))));
            }
        }

        // The formatted string is parsed as HTML and flattened to plain text, so markup in the
        // string resource is stripped rather than rendered as styling.
        String textTitle = Html.fromHtml(
                String.format(context.getString(R.string.noti_org_clear_title), config.getCount())
        ).toString();
        String textButton = context.getString(R.string.noti_org_clear_button);

        int icon = R.mipmap.noti_notify_clear;
        remoteViews.setImageViewResource(R.id.notification_org_icon, icon);
        remoteViews.setTextViewText(R.id.notification_org_title, textTitle);
        remoteViews.setTextViewText(R.id.notification_org_button_tv, textButton);
        remoteViews.setTextViewText(R.id.notification_org_num, num);
        // RemoteViews.setInt calls the named setter on the button view, passing the drawable
        // resource id as its argument.
        remoteViews.setInt(R.id.notification_org_button, StringDecoder.decode(""), R.drawable.noti_org_content_button);

        return remoteViews;
    }

    @Override
    protected PendingIntent createContentIntent(NotificationConfig config) {
        // Adding 10000 gives each config type its own request code, for example type 3 becomes
        // 10003, so pending intents for different types do not replace one another.
        int requestCode = config.getType() + 10000;
        Intent intent = new Intent(AppProxy.getContext().getPackageName()+StringDecoder.decode("")+StringDecoder.decode(""));
        // On devices that need a channel the intent starts a service; otherwise it is sent as a
        // broadcast. Either way the pending intent is immutable.
        return DeviceUtils.isChannelRequired() ? PendingIntent.getService(
                context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @SuppressLint("ResourceType")
    public void show(NotificationConfig config) {
        ensureNotificationChannel();

        // Removes the previous notification with this tag and id so the new one is posted afresh
        // rather than updated in place.
        notificationManager.cancel(notificationTag, notificationId);

        Notification notification;

        // The builder here takes no channel id. Both branches set empty title and text, and the
        // visible text comes from the custom content view.
        if (!DeviceUtils.isChannelRequired()) {
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle("")
                    .setContentText("")
                    .setAutoCancel(true)
                    .setContent(createContentView(context, config))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(createContentIntent(config))
                    .setSmallIcon(com.zallaren.ui.R.mipmap.ic_launcher)
                    .build();
        } else {
            // The raw resource lookup fills the TypedValue with the launcher icon's density. Using
            // that as the target density with scaling off decodes the large icon at its stored
            // pixel size instead of rescaling it to the screen.
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            context.getResources().openRawResource(R.mipmap.ic_launcher, value);
            options.inTargetDensity = value.density;
            options.inScaled = false;

            notification = new NotificationCompat.Builder(context, channelId)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setContentTitle("")
                    .setContentText("")
                    .setVibrate(new long[]{0})
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(com.zallaren.ui.R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(), com.zallaren.ui.R.mipmap.ic_launcher, options))
                    .setContent(createContentView(context, config))
                    .setContentIntent(createContentIntent(config))
                    .build();
        }

        notificationManager.notify(notificationTag, notificationId, notification);
    }

    /**
     * A BitmapDrawable returns its existing bitmap without any drawing; any other drawable is
     * rendered into a new ARGB_8888 bitmap of its intrinsic size. Drawables with no intrinsic size
     * report -1, which makes Bitmap.createBitmap throw IllegalArgumentException, and a null
     * drawable fails with NullPointerException.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable){
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas, or the drawable draws at whatever bounds it had before,
        // which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Both branches of show call this, so each post builds a fresh RemoteViews from the config.
     */
    @Override
    protected RemoteViews createContentView(Context context, NotificationConfig config) {
        return buildRemoteViews(config);
    }

    /**
     * Cancels by id alone, which matches only a notification posted with a null tag, while show
     * posts with notificationTag.
     */
    public void cancel() {
        notificationManager.cancel(notificationId);
    }



    /**
     * Collects settings for a helper; build2 copies the title, text, type and tag into each helper
     * it creates.
     */
    public static class NotificationBuilder {
        Context context;

        String title;
        String text;
        String tag;
        int type;

        public NotificationBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public NotificationBuilder setType(int type) {
            this.type = type;
            return this;
        }

        private NotificationBuilder(Context context) {
            this.context = context;
        }

        public NotificationBuilder setPriority2(int priority) {
            return this;
        }

        /**
         * Each call creates a new helper. Text becomes the channel id, title the channel name and
         * type the notification id, so two builds with the same values target the same channel and
         * notification slot.
         */
        public NotificationHelper build2() {
            NotificationHelper builder = new NotificationHelper(context);

            builder.setChannelId2(text);
            builder.setChannelName(title);
            builder.setNotificationId(type);
            builder.setNotificationTag(tag);
            return builder;
        }
    }
}
