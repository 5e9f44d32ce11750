/*
 * Abstracts verbose and debug logging behind an interface taking a tag, a message and an optional
 * throwable; AndroidLogger forwards each call unchanged to android.util.Log.
 */
package com.bytedance.mapplog_dr;

import android.util.Log;

import androidx.annotation.Nullable;

public interface Logger {
    void verbose(String str, String str2, @Nullable Throwable th);

    void debug(String str, String str2, @Nullable Throwable th);

    public static class AndroidLogger implements Logger {
        @Override
        public void verbose(String str, String str2, Throwable th) {
            Log.v(str, str2, th);
        }

        @Override
        public void debug(String str, String str2, Throwable th) {
            Log.d(str, str2, th);
        }
    }
}
