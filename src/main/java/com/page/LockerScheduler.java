/*
 * Static scheduler for the lock screen that keeps its state in volatile flags. start() marks it
 * started, clears the pause, and registers a default-network callback. Once per process it also
 * registers a screen-off receiver on the application context that opens LockerActivity unless
 * paused. stopLock() only sets the pause flag, so the receiver stays registered and the next
 * start() resumes it. networkAvailable follows the default network through onAvailable and onLost.
 */
package com.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * The lock-screen scheduler. Start-up starts it in the main process; a page's "stop" button pauses
 * it (no lock-screen ads while paused) until it is started again. It also follows the network, which
 * the lock-screen pages need for their feeds. While started, screen-off opens the lock screen
 * ({@link LockerActivity}).
 */
public final class LockerScheduler {

    private static volatile boolean started;
    private static volatile boolean paused;
    private static volatile boolean networkAvailable;
    private static ConnectivityManager.NetworkCallback networkCallback;

    private LockerScheduler() {
    }

    private static BroadcastReceiver screenOffReceiver;

    public static synchronized void start(Context context) {
        started = true;
        paused = false;
        registerNetworkCallback2(context);
        // The receiver is registered only once. Repeated start() calls just reset the flags, and a
        // null context skips registration.
        if (screenOffReceiver == null && context != null) {
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (!paused) {
                        LockerActivity.start(c);
                    }
                }
            };
            context.getApplicationContext().registerReceiver(screenOffReceiver,
                    new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    public static void stopLock() {
        paused = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public static synchronized void registerNetworkCallback2(Context context) {
        // Registration happens at most once, needs a context, and is skipped below Android 7.0,
        // where registerDefaultNetworkCallback does not exist. In those cases networkAvailable
        // stays false.
        if (networkCallback != null || context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                networkAvailable = true;
            }

            @Override
            public void onLost(@NonNull Network network) {
                networkAvailable = false;
            }
        };
        try {
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            // Clearing the field after a failed registration lets a later call try again.
            networkCallback = null;
        }
    }
}
