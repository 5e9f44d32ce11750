/*
 * Returns the name of the current process. On Android 9 and later it comes from
 * Application.getProcessName. Before that, this pid is looked up among the running app processes,
 * with the package name as fallback.
 */
package com.b.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/** Name of the process this code runs in. */
public final class PackageUtil {

    private PackageUtil() {
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Static call added in API 28, so no system service is needed.
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                // Matched by pid, since the list may hold other processes of the same app.
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // If no entry matches, the package name is returned, so a secondary process may be
        // reported as the main one.
        return context.getPackageName();
    }
}
