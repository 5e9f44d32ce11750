/*
 * Looks up an installed app's icon through AppContext.context. If the package is not found, it
 * returns the system default activity icon.
 */
package com.b.common.util;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import ad.report.AppContext;

/** 已安装应用的图标。 */
public final class AppIconUtils {

    private AppIconUtils() {
    }

    /** 应用图标；未安装时用系统默认图标 */
    public static Drawable getIcon(String packageName) {
        PackageManager pm = AppContext.context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
