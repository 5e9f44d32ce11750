package com.b.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;

import ad.report.AppContext;

/** Builds a launcher shortcut that opens a screen, with another screen (the launcher one) behind it. */
public final class ShortcutUtils {

    private ShortcutUtils() {
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static ShortcutInfo createShortcut(Class<?> target, String id, int iconRes, String shortLabel,
                                              String longLabel, Class<?> backActivity) {
        Context context = AppContext.context;
        Intent back = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, backActivity);
        Intent open = new Intent(Intent.ACTION_VIEW).setClass(context, target);
        // A shortcut id must not be empty: the target screen names it when none is given.
        String shortcutId = id == null || id.isEmpty() ? target.getName() : id;
        return new ShortcutInfo.Builder(context, shortcutId)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(Icon.createWithResource(context, iconRes))
                .setIntents(new Intent[]{back, open})
                .build();
    }
}
