package zw.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;


import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;
import app.notify2.NotificationManager2;
import app.storage3.SharedStore;
import scheduler.PromptScheduler;
import zw.adrecord.AdRecord;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.config.ResultCodes;

/**
 * The prompt checker. When a prompt is queued (the {@link app.ads.Broadcaster} broadcast) or the
 * screen comes on, it takes the due prompt from the {@link PromptScheduler} and shows it: an
 * alert prompt through {@link NotificationManager2} (its dialog), any other as an
 * {@link ActionEvent} of the prompt's type for its screen. A shown prompt is counted towards its
 * limits; screen-off starts a new per-screen count.
 */
public enum NotificationScheduler {
    INSTANCE;

    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                onScreenOff();
            } else {
                check();
            }
        }
    };

    public synchronized void init() {
        Context context = AppContext.context;
        if (registered || context == null) {
            return;
        }
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getPackageName() + StringDecoder.decode(""));
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter,
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /** Shows the due prompt, if any; returns it. */
    public AdRecord check() {
        AdRecord record = PromptScheduler.getInstance().next();
        if (record == null) {
            return null;
        }
        boolean shown;
        switch (record.getType()) {
            case ResultCodes.ALERT_JUNK:
            case ResultCodes.ALERT_BOOST:
            case ResultCodes.ALERT_CPU:
            case ResultCodes.ALERT_BATTERY:
                shown = NotificationManager2.getInstance().notifyForType(record.getType()) != null;
                break;
            default:
                EventBus.post(new ActionEvent(record.getType(), record.getPayload()));
                shown = true;
                break;
        }
        if (shown) {
            onShown(record);
        }
        return record;
    }

    private void onShown(AdRecord record) {
        long now = System.currentTimeMillis();
        PromptScheduler.getInstance().remove(record);
        String typeTimeKey = StringDecoder.decode("") + record.getType();
        String typeCountKey = StringDecoder.decode("") + record.getType();
        int typeCount = SharedStore.getInt(typeCountKey);
        int screenCount = SharedStore.getInt(StringDecoder.decode(""));
        // last shown times, then the counts (the type's count and the count of this screen-on), each under its own key
        SharedStore.putLong(typeTimeKey, now);
        SharedStore.putLong(StringDecoder.decode(""), now);
        SharedStore.putInt(typeCountKey, typeCount + 1);
        SharedStore.putInt(StringDecoder.decode(""), screenCount + 1);
    }

    private void onScreenOff() {
        SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        SharedStore.putInt(StringDecoder.decode(""), 0);
    }
}
