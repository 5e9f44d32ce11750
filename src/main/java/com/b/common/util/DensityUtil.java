/*
 * Converts dp to pixels with the display metrics of the given context, or of the system resources
 * when the context is null. It also reports the screen width and height in pixels from the same
 * metrics.
 */
package com.b.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** dp / px conversions and screen size in pixels. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dp(Context context, float dp) {
        // applyDimension multiplies dp by the metrics' density, e.g. 6 dp at density 2.75 gives
        // 16.5 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 16.5 px
        // becomes 17.
        return (int) (dp(context, dp) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Without a context: uses the system display metrics. */
    public static int dpToPx(float dp) {
        // The null context makes metrics use Resources.getSystem().
        return dp2px(null, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Every method here goes through it, so a null context falls back to the system metrics
     * instead of throwing.
     */
    static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }
}
