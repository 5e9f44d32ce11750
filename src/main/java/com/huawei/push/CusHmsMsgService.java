/*
 * Bridges the Huawei push SDK into the app. On creation the service joins two push topics, one of
 * them suffixed with the device API level. Each incoming message is reported to the event tracker
 * and then handed to a local handler, and non-empty refreshed tokens are passed on to a token
 * method. The static initHmsPushSdk turns SDK auto-init on only when the running package name
 * matches a decoded value.
 */
package com.huawei.push;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;
import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;
import ad.report.EventTracker;

/**
 * Receives Huawei push messages and token updates, and subscribes to push topics on creation.
 */
public class CusHmsMsgService extends HmsMessageService {


    @Override
    public void onCreate() {
        super.onCreate();
        // Topics are subscribed on every service creation; the second name appends
        // Build.VERSION.SDK_INT, so a device on API 30 joins a decoded prefix followed by 30.
        HmsMessaging.getInstance(getApplicationContext()).subscribe(StringDecoder.decode(""));
        HmsMessaging.getInstance(getApplicationContext()).subscribe(StringDecoder.decode("") + android.os.Build.VERSION.SDK_INT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 判断消息是否为空
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") + (message != null ? message.getData() : null));
        if (message == null) {
            Log.e("", StringDecoder.decode(""));
            return;
        }
        message.getNotification();
        // With needLongRun set to false, every message takes the in-place branch.
        boolean needLongRun = false;
        if (needLongRun) {
            startWorkManagerJob(message);
        } else {
            processWithin10s(message);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startWorkManagerJob(RemoteMessage message) {

    }

    private void processWithin10s(RemoteMessage message) {
        // Process message within 10s
    }


    @Override
    public void onNewToken(String token) {
        // TextUtils.isEmpty covers both null and "", so neither kind of token is forwarded.
        if (!TextUtils.isEmpty(token)) {
            refreshedTokenToServer(token);
        }
    }

    private void refreshedTokenToServer(String token) {
    }

    public static void initHmsPushSdk() {
        // Auto-init is set explicitly in both branches, so a non-matching package actively
        // disables it rather than leaving the SDK default in place.
        if (StringDecoder.decode("").equals(AppContext.context.getPackageName())) {
            HmsMessaging.getInstance(AppContext.context).setAutoInitEnabled(true);
        } else {
            HmsMessaging.getInstance(AppContext.context).setAutoInitEnabled(false);
        }
    }

}
