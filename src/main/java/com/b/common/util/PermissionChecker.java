/*
 * Checks runtime permissions through ContextCompat. The varargs hasPermission tests each
 * permission it is given. The one-argument hasPermission and isGranted both apply it to the two
 * storage permissions in REQUIRED_PERMISSION. isMainProcess compares the current process name with
 * the package name.
 */
package com.b.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Runtime permission checks; the app's scans need the storage permissions. */
public final class PermissionChecker {

    public static final String[] REQUIRED_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionChecker() {
    }

    /**
     * Returns false for a null context, or at the first permission not granted; an empty list
     * gives true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the required (storage) permissions are granted. */
    public static boolean hasPermission(Context context) {
        return hasPermission(context, REQUIRED_PERMISSION);
    }

    /**
     * Same check as hasPermission(Context).
     */
    public static boolean isGranted(Context context) {
        return hasPermission(context, REQUIRED_PERMISSION);
    }

    public static boolean isMainProcess(Context context) {
        // True when PackageUtil's process name equals the package name, which Android uses as the
        // main process's default name.
        return context.getPackageName().equals(PackageUtil.getProcessName(context));
    }
}
