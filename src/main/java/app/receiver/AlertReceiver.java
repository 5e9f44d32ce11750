/*
 * Turns system broadcasts into event-bus posts by comparing the intent action against decoded
 * constants. The first matching action reads extras into a new AlertState, keeps it in a field and
 * posts event 9. Later actions reuse that field: one tracks and posts event 14, another marks the
 * state as 3 and posts 15, plus 16 when offline. The last resets a stored counter. State persists
 * only between broadcasts delivered to the same receiver instance.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.b.common.util.NetworkUtils;
import com.vallelia.cleaner.StringDecoder;

import app.alertstate.AlertState;
import zw.event.ActionEvent;
import zw.event.EventBus;
import ad.report.EventTracker;
import app.storage3.SharedStore;

public final class AlertReceiver extends BroadcastReceiver {

    private AlertState alertState;

    /**
     * Writes 0 under a decoded key in SharedStore and does nothing else, so calling it resets that
     * stored value.
     */
    public static void scheduleAlert() {
        SharedStore.putInt(StringDecoder.decode(""), 0);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, StringDecoder.decode(""))) {
            int count = intent.getIntExtra(StringDecoder.decode(""), 0);
            intent.getIntExtra(StringDecoder.decode(""), 100);
            int state = intent.getIntExtra(StringDecoder.decode(""), 1);
            intent.getIntExtra(StringDecoder.decode(""), 0);
            int scaledValue = intent.getIntExtra(StringDecoder.decode(""), 0) / 10;
            intent.getBooleanExtra(StringDecoder.decode(""), false);
            // Each matching broadcast builds a fresh object and replaces any earlier one, so later
            // actions see only the latest count and state.
            AlertState alertState = new AlertState();
            alertState.alertCount = count;
            alertState.state = state;
            this.alertState = alertState;
            EventBus.post(new ActionEvent(9, alertState));
        } else {
            if (TextUtils.equals(action, StringDecoder.decode(""))) {
                EventTracker.track(StringDecoder.decode(""));
                // If no first-action broadcast reached this instance, alertState is still null and
                // event 14 is posted with null.
                EventBus.post(new ActionEvent(14, this.alertState));
                return;
            }

            if (TextUtils.equals(action, StringDecoder.decode(""))) {
                EventTracker.track(StringDecoder.decode(""));
                // Without an earlier state there is nothing to update, so events 15 and 16 are
                // skipped entirely.
                if (this.alertState != null) {
                    // State is set to 3 before posting, so listeners of 15 and 16 already see the
                    // updated value.
                    this.alertState.state = 3;
                    EventBus.post(new ActionEvent(15, this.alertState));
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        EventBus.post(new ActionEvent(16, this.alertState));
                    }
                }
            } else {
                if (TextUtils.equals(action, StringDecoder.decode(""))) {
                    AlertReceiver.scheduleAlert();
                    return;
                }
            }
        }
    }
}
