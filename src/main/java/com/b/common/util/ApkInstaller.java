/*
 * Checks through the package manager of AppContext.context whether a package is installed, and
 * hands an APK file to the system installer with an ACTION_VIEW intent. From Android 7.0 on, the
 * file is exposed through a FileProvider content URI with a read grant. Earlier versions use a
 * plain file URI.
 */
package com.b.common.util;

import ad.report.AppContext;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;


import java.io.File;

/** Installed-package checks and the install intent for an APK file. */
public final class ApkInstaller {

    /** Authority of the FileProvider the manifest declares for sharing APK files. */
    public static String authority(Context context) {
        // Must match the provider authority declared in the manifest, or
        // FileProvider.getUriForFile throws IllegalArgumentException.
        return context.getPackageName() + ".fileprovider";
    }

    private ApkInstaller() {
    }

    public static boolean isInstalled(String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            AppContext.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same result as isInstalled.
     */
    public static boolean isAppInstalled(String packageName) {
        return isInstalled(packageName);
    }

    /** Opens the system installer for the APK. */
    public static void install(Context context, File apk) {
        // A null or missing file returns without opening anything.
        if (apk == null || !apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7.0, a file URI passed to another app throws FileUriExposedException, hence
        // the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority(context), apk);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // If no app handles the intent, nothing opens and the caller gets no error.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
