/*
 * Initializes the Heytap push SDK with the shared application context. It then registers with the
 * decoded key pair, but only when the running package matches a decoded name and the device
 * reports push support. Registration results go to a callback whose handlers all do nothing.
 */
package com.oppo.push;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.vallelia.cleaner.StringDecoder;

import ad.report.AppContext;

public class OppoPushHelper {
    private static final String appKey = StringDecoder.decode("");
    private static final String appSecret = StringDecoder.decode("");

    public void initOppoPush() {

        // Init runs before the package check, so it happens even when registration is skipped.
        HeytapPushManager.init(AppContext.context, false);
        if (StringDecoder.decode("").equals(AppContext.context.getPackageName())) {
            if (HeytapPushManager.isSupportPush()) {
                // Every callback method below has an empty body, so registration, status and
                // timing results are discarded.
                HeytapPushManager.register(AppContext.context, appKey, appSecret, new ICallBackResultService() {
                    @Override
                    public void onRegister(int i, String s) {

                    }

                    @Override
                    public void onUnRegister(int i) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {

                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {

                    }
                });
            }
        }

    }
}
