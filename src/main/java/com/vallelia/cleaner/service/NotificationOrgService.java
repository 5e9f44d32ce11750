/*
 * Turns three package-prefixed actions into activity launches. Two of them open the
 * notification-organizer screen with a decoded extra and a log call, and one opens the home
 * screen. The intent and its action are null-checked first, and actions are compared with
 * TextUtils.equals. The service asks to be restarted sticky and cannot be bound.
 */
package com.vallelia.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;

import app.logging.LogUtil;

public class NotificationOrgService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            if (intent.getAction() != null) {
                Intent startIntent;
                // Each expected action is the package name plus a decoded suffix, so the matches
                // depend on the package the app runs under.
                String prefix = getPackageName() + StringDecoder.decode("");
                String action1 = prefix + StringDecoder.decode("");
                String action2 = prefix + StringDecoder.decode("");
                String action3 = prefix + StringDecoder.decode("");
                String action4 = intent.getAction();
                if (TextUtils.equals(action1, action4)) {
                    startIntent = new Intent(this, NotifyOriActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no activity
                    // task to start into.
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.setPackage(getPackageName());
                    startIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                    startActivity(startIntent);
                    LogUtil.logEmptyNotice();
                } else if (TextUtils.equals(action2, action4)) {
                    startIntent = new Intent(this, HomeActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.setPackage(getPackageName());
                    startActivity(startIntent);
                } else if (TextUtils.equals(action3, action4)) {
                    startIntent = new Intent(this, NotifyOriActivity.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                    startIntent.setPackage(getPackageName());
                    startActivity(startIntent);
                    LogUtil.logWtf();
                }
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the checks above turn into a no-op.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
