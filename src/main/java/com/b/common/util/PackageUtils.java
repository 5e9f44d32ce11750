/*
 * Reads the icon and label of an APK file on disk with PackageManager.getPackageArchiveInfo,
 * without installing it. Both public methods share archiveInfo, which returns null when the file
 * cannot be parsed. In that case the icon falls back to the default activity icon and the label to
 * an empty string.
 */
package com.b.common.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** Icon and label of an APK file that is not installed. */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static Drawable getAppIcon(PackageManager pm, String apkPath) {
        ApplicationInfo info = archiveInfo(pm, apkPath);
        return info == null ? pm.getDefaultActivityIcon() : info.loadIcon(pm);
    }

    public static String getAppLabel(PackageManager pm, String apkPath) {
        ApplicationInfo info = archiveInfo(pm, apkPath);
        return info == null ? "" : String.valueOf(info.loadLabel(pm));
    }

    private static ApplicationInfo archiveInfo(PackageManager pm, String apkPath) {
        // Flags 0: only the basic package info is parsed.
        PackageInfo pkg = pm.getPackageArchiveInfo(apkPath, 0);
        if (pkg == null || pkg.applicationInfo == null) {
            return null;
        }
        // Resources of an archive load only with its paths set.
        pkg.applicationInfo.sourceDir = apkPath;
        pkg.applicationInfo.publicSourceDir = apkPath;
        return pkg.applicationInfo;
    }
}
