/*
 * Reads system-wide memory figures with ActivityManager.getMemoryInfo, taking a fresh snapshot on
 * each call, and reads one process's PSS with getProcessMemoryInfo. getTotal and getUsedMemory use
 * AppContext.context; getAvailable and getPss use the context passed in.
 */
package com.b.common.util;

import ad.report.AppContext;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;


/** System memory figures (bytes) from ActivityManager.MemoryInfo, and a process's PSS. */
public final class MemoryInfo {

    private MemoryInfo() {
    }

    public static long getTotal() {
        return read(AppContext.context).totalMem;
    }

    public static long getTotalMemory() {
        return getTotal();
    }

    public static long getAvailable(Context context) {
        return read(context).availMem;
    }

    public static long getUsedMemory() {
        ActivityManager.MemoryInfo info = read(AppContext.context);
        // totalMem minus availMem, clamped at 0; e.g. 8,000,000,000 total and 3,000,000,000
        // available give 5,000,000,000 bytes.
        return Math.max(0, info.totalMem - info.availMem);
    }

    /** Total PSS of the process in KB, 0 when unknown. */
    public static int getPss(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        // One pid is requested, so only the first entry is read; a null or empty result gives 0.
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        return infos == null || infos.length == 0 || infos[0] == null ? 0 : infos[0].getTotalPss();
    }

    /**
     * With no ActivityManager, the new MemoryInfo is returned unfilled, so its fields stay 0 and
     * getUsedMemory gives 0.
     */
    private static ActivityManager.MemoryInfo read(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
