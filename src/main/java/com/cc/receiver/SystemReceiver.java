package com.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.refresh.CacheRefresher;

/**
 * System clock changes: when the time, date or time zone is changed, the "recently done" stamps
 * of the features are checked again ({@link CacheRefresher#refreshIfNeeded()}).
 */
public class SystemReceiver extends BroadcastReceiver {

    public static void registerReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(new SystemReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(new SystemReceiver(), intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CacheRefresher.refreshIfNeeded();
    }
}
