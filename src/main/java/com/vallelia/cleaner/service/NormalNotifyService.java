/*
 * Handles start requests whose action equals either of two decoded action strings: it records a
 * tracking event, refreshes the notification manager, clears the notification helper and expands
 * the status bar. onBind returns null, so the service cannot be bound.
 */
package com.vallelia.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.vallelia.cleaner.StringDecoder;
import com.n.notify.notification.NotificationHelper;

import ad.report.EventTracker;
import ad.report.AppContext;
import com.n.notify.notification.NotificationManager;
import app.statusbar.StatusBarUtil;

public class NormalNotifyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an intent with no action does nothing and falls through to the default
        // return.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(StringDecoder.decode(""))
                    || action.equals(StringDecoder.decode(""))) {
                EventTracker.track(StringDecoder.decode(""));
                NotificationManager.getInstance().refresh();
                NotificationHelper.getInstance().clear();
                StatusBarUtil.expandStatusBar(AppContext.getContext());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
