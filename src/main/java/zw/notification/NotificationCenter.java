/*
 * A lazily created singleton that works on the application context. startService posts a
 * main-thread loop that, on each pass, adds one record for each of the four alert types to the
 * PromptScheduler. The scheduler, not this class, decides which of them appear. show sets the
 * dialog kind from whether any activity is open, then posts the notification and starts the dialog
 * with the same info and callback. cancel removes a notification by the info's id.
 */
package zw.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.b.bgstarter.BgStarter;
import com.b.common.manager.ActivityManager;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.activity.NotificationDialogActivity;

import java.util.concurrent.TimeUnit;

import app.config.ResultCodes;
import scheduler.PromptScheduler;
import zw.adrecord.AdRecord;

/**
 * Shows the app's alerts (junk, memory, temperature, battery): a status-bar notification and the
 * alert dialog over the current screen. {@link #startService()} starts the periodic alert checks:
 * each check queues the alert prompts in the {@link PromptScheduler}, which keeps their limits.
 */
public final class NotificationCenter {

    /** Dialog kinds of {@link NotificationDialogActivity}: system style (outside the app), inner. */
    public static final int DIALOG_SYSTEM = 1;
    /**
     * show writes one of these two values into the info's type.
     */
    public static final int DIALOG_INNER = 11;
    private static final String CHANNEL_ID = "alerts";
    /**
     * Gap between passes; the first pass runs as soon as startService posts it.
     */
    private static final long CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(15);
    private static final int[] ALERT_TYPES = {ResultCodes.ALERT_JUNK, ResultCodes.ALERT_BOOST,
            ResultCodes.ALERT_CPU, ResultCodes.ALERT_BATTERY};

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NotificationCenter instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by the synchronized startService, so the loop is posted only once.
     */
    private boolean started;

    /**
     * Runs on the main looper and re-posts itself after every pass; this class never removes it.
     * Queuing a record does not show anything by itself.
     */
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            for (int type : ALERT_TYPES) {
                // A new record for each type on each pass, carrying only the type.
                AdRecord record = new AdRecord<>();
                record.setType(type);
                PromptScheduler.getInstance().add(record);
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    private NotificationCenter(Context context) {
        this.context = context.getApplicationContext();
        // the alert dialog is started by its route
        BgStarter.register(StringDecoder.decode(""), NotificationDialogActivity.class);
    }

    /**
     * Only the first call's context is kept; later callers get the same instance whatever context
     * they pass.
     */
    public static NotificationCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                if (instance == null) {
                    instance = new NotificationCenter(context);
                }
            }
        }
        return instance;
    }

    public synchronized void startService() {
        if (started) {
            return;
        }
        started = true;
        handler.post(check);
    }

    /** Shows the alert: a notification, and its dialog (the inner kind when the app is open). */
    public void show(NotificationInfo info, Intent callbackIntent) {
        if (info == null) {
            return;
        }
        // One or more tracked activities give DIALOG_INNER (11); a count of 0 gives DIALOG_SYSTEM
        // (1).
        info.setType(ActivityManager.getInstance().getActivityCount() > 0 ? DIALOG_INNER : DIALOG_SYSTEM);
        // A null callback becomes an empty intent, so notify and the dialog always receive an
        // intent.
        Intent callback = callbackIntent != null ? callbackIntent : new Intent();
        // Adding an empty Bundle makes getExtras non-null, which notify needs when it copies the
        // extras into the open intent.
        callback.putExtras(new Bundle());
        notify(info, callback);
        NotificationDialogActivity.startActivity(context, info, callback);
    }

    private void notify(NotificationInfo info, Intent callback) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Channels exist only from Android 8 (API 26). Creating an existing channel again leaves
        // its settings unchanged, so this can run on every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager nm = context.getSystemService(android.app.NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Tapping the notification opens the dialog activity with the callback's extras and the
        // info. NEW_TASK is needed to start an activity from a non-activity context.
        Intent open = new Intent(context, NotificationDialogActivity.class);
        open.putExtras(callback.getExtras());
        open.putExtra(StringDecoder.decode(""), info);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is also the request code, so each alert gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes the extras of a repeat with that id.
        PendingIntent pending = PendingIntent.getActivity(context, info.getNotificationId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(info.getTickerText())
                .setContentText(info.getAppName())
                .setContentIntent(pending)
                .setAutoCancel(true);
        // When the app may not post notifications, notify can throw SecurityException.
        try {
            manager.notify(info.getNotificationId(), builder.build());
        } catch (SecurityException e) {
            // notifications not allowed: the dialog alone shows the alert
        }
    }

    public void cancel(NotificationInfo info) {
        if (info != null) {
            // Uses the same id that notify posted under, so only this alert's notification is
            // removed.
            NotificationManagerCompat.from(context).cancel(info.getNotificationId());
        }
    }
}
