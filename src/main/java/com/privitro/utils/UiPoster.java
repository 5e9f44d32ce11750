/*
 * Posts runnables to one Handler bound to the main looper, created when the class loads; the
 * two-argument form runs the work after delayMillis.
 */
package com.privitro.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class UiPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiPoster() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    public static void post(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }
}
