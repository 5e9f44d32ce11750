/*
 * Listens for connectivity broadcasts on the application context. It asks AppInitManager for a
 * data sync only when the state goes from no network to network. wasConnected holds the state from
 * the last broadcast and is seeded at registration, so repeated broadcasts while online start
 * nothing.
 */
package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.b.common.util.NetworkUtils;
import com.vallelia.cleaner.service.AppInitManager;

/** When the network comes back, the synced data is fetched again (AppInitManager's data sync). */
public class ReceiverHelper extends BroadcastReceiver {

    private boolean wasConnected = true;

    public static void registerReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        ReceiverHelper receiver = new ReceiverHelper();
        // Seeding with the current state means a first broadcast while already online is not taken
        // for a reconnection.
        receiver.wasConnected = NetworkUtils.isNetworkAvailable(appContext);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 a receiver registered in code must say whether it is exported; this one is
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        if (connected && !wasConnected) {
            AppInitManager.getInstance().requestDataSync();
        }
        // Stored on every broadcast, so going offline and then online again starts one more sync.
        wasConnected = connected;
    }
}
