/*
 * Reads screen metrics from the given context, or from the system resources when the context is
 * null, which the no-argument variants always pass.
 */
package com.privitro.utils;

import ad.report.AppContext;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;


/** Screen size in pixels, px to dp, and whether the screen is locked. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    /**
     * Rounds to the nearest dp: 100 px at density 2.75 is 36.36, plus 0.5 is 36.86, truncated to
     * 36.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    /** The keyguard is showing. */
    public static boolean isLocked() {
        // Uses the static AppContext.context, not a passed context.
        KeyguardManager km = (KeyguardManager) AppContext.context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }
}
