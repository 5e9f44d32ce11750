/*
 * Singleton whose refresh() hands the work to CleanupManager.clean, using the application context
 * held in AppContext.
 */
package com.n.notify.notification;

import ad.report.AppContext;
import app.cleaner.CleanupManager;

/** 通知栏状态刷新：按当前开关与数据重新发出常驻通知。 */
public class NotificationManager {

    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        CleanupManager.getInstance().clean(AppContext.context);
    }
}
