package com.tencent.bugly.crashreport;

/**
 * Stands in for Tencent Bugly's crash reporting, which can't be had here (TEMPORARY in branch h6;
 * h5 owns the SDK stand-ins). Caught exceptions go to the log only.
 */
public class CrashReport {
    public static void postCatchedException(Throwable t) {
        android.util.Log.w("CrashReport", t);
    }
}
