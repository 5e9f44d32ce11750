package com.privitro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.b.common.util.DensityUtil;

/** Ad view sizes in dp, derived from the screen size, and dp/px helpers. */
public final class DimenUtils {

    private DimenUtils() {
    }

    /** Screen width in dp less a margin of marginDp on each side. */
    public static int getAdWidthDp(int marginDp) {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        return Math.max(0, (int) (m.widthPixels / m.density) - 2 * marginDp);
    }

    /** Screen height in dp less a margin of marginDp at top and bottom. */
    public static int getAdHeightDp(int marginDp) {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        return Math.max(0, (int) (m.heightPixels / m.density) - 2 * marginDp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
