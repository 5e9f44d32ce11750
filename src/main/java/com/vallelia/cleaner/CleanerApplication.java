package com.vallelia.cleaner;

import android.app.Application;

import com.b.common.util.PrivacyState;
import com.blankj.utilcode.util.Utils;
import com.huawei.push.CusHmsMsgService;
import com.oppo.push.OppoPushHelper;
import com.vivo.push.VivoPushHelper;
import com.vallelia.cleaner.service.AppInitManager;

import ad.report.AppContext;

/**
 * The application. It sets the one application context before anything reads it and starts the
 * vendor push SDKs, then, if the user has already accepted the agreement, starts AppInitManager's
 * start-up; on the first run the welcome dialog starts it when the user agrees.
 */
public class CleanerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        Utils.init(this);
        initPush();
        if (PrivacyState.isAccepted()) {
            AppInitManager.getInstance().startInit();
        }
    }

    /** The vendor push SDKs; each helper checks the package itself. */
    private static void initPush() {
        CusHmsMsgService.initHmsPushSdk();
        new OppoPushHelper().initOppoPush();
        new VivoPushHelper().initVivoPush();
    }
}
