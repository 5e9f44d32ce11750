/*
 * Keeps AppStateHolder's charging flag current. registerReceiver reads the current state once from
 * the sticky battery broadcast. It then registers an instance for power connect and disconnect
 * events, and onReceive sets the flag from each event's action. Until registerReceiver runs,
 * nothing here sets the flag.
 */
package zw.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import zw.state.AppStateHolder;

/** The charging status the lock-screen pages show: power connected or not. */
public class StatusReceiver extends BroadcastReceiver {

    public static void registerReceiver(Context context) {
        // The receiver is registered on the application context, so it is not tied to the lifetime
        // of the calling activity.
        Context appContext = context.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        Intent sticky;
        // From Android 13 (API 33) a dynamic receiver must state whether it is exported; the older
        // overload has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(new StatusReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            // A null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent without
            // listening, which gives the state at once instead of waiting for the next power
            // event.
            sticky = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(new StatusReceiver(), intentFilter);
            sticky = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        if (sticky != null) {
            // EXTRA_PLUGGED is 0 on battery and a nonzero plug type otherwise, so any nonzero
            // value counts as charging.
            AppStateHolder.setCharging(sticky.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the two power actions are registered, so any action other than POWER_CONNECTED is
        // read as disconnected.
        AppStateHolder.setCharging(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
    }
}
