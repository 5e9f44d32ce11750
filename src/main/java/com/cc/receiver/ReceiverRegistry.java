package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;
import app.receiver.AlertReceiver;
import zw.state.AppStateHolder;

/**
 * The receivers start-up registers on the application context: the app receiver (battery and
 * power events, handled by {@link AlertReceiver}), the high-priority unlock receiver and the
 * screen on/off receiver (both kept in {@link AppStateHolder}). Each is registered once.
 */
public final class ReceiverRegistry {

    private static boolean appRegistered;
    private static boolean priorityRegistered;
    private static boolean screenRegistered;

    private ReceiverRegistry() {
    }

    public static synchronized void registerAppReceiver() {
        if (appRegistered) {
            return;
        }
        // The four actions AlertReceiver tells apart, named as it names them (hidden): the first
        // carries the battery-changed extras, the next two the power events, the last resets a count.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        register(new AlertReceiver(), filter, true);
        appRegistered = true;
    }

    public static synchronized void registerPriorityReceiver() {
        if (priorityRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppStateHolder.setScreenOn(true);
                AppStateHolder.setLastUnlockTime(System.currentTimeMillis());
            }
        }, filter, true);
        priorityRegistered = true;
    }

    public static synchronized void registerScreenReceiver() {
        if (screenRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppStateHolder.setScreenOn(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            }
        }, filter, true);
        screenRegistered = true;
    }

    /** Registers on the application context; system broadcasts need the receiver exported on 33+. */
    static void register(BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        Context context = AppContext.context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter,
                    exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
