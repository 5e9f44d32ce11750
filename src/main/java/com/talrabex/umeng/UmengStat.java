/*
 * Static analytics helpers: init does nothing, and reportEvent passes a code and a string to
 * AppTracker only when PermissionChecker allows, swallowing any exception.
 */
package com.talrabex.umeng;

import android.app.Application;

import com.b.common.util.PermissionChecker;

import app.analytics.AppTracker;

public class UmengStat {

    public static void init() {
    }

    public static void reportEvent(Application context, int pca, String string) {
        if (PermissionChecker.hasPermission(context)) {
            try {
                AppTracker.start(pca, string);
            } catch (Exception e) {
            }
        }
    }

}
