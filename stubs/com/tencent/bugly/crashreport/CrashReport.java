// Stand-in for Tencent Bugly crash reporting (CrashReport): caught exceptions are accepted and dropped offline.
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class CrashReport {
    public static void postCatchedException(Throwable t) {
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
