package com.b.batterysaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Listens to the battery broadcast between start() and stop(); each change (and the sticky one at
 * start) reaches the listener on the main thread.
 */
public class BatteryMonitor {

    /** One battery broadcast: temperature in tenths of °C, as the system sends it. */
    public static class BatteryInfo {
        public int temperature;
    }

    public interface Listener {
        void onBatteryChanged(BatteryInfo batteryInfo);
    }

    private final Context context;
    private Listener listener;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BatteryInfo info = new BatteryInfo();
            info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            if (listener != null) {
                listener.onBatteryChanged(info);
            }
        }
    };

    private BatteryMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BatteryMonitor create(Context context) {
        return new BatteryMonitor(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            started = true;
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public void stop() {
        if (started) {
            started = false;
            context.unregisterReceiver(receiver);
        }
    }
}
