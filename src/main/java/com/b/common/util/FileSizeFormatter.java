package com.b.common.util;

import android.content.Context;

import java.util.Locale;

/**
 * Formats a byte count as a size string (B, KB, MB, GB, TB; 1 KB = 1000 B, as the callers
 * turn MB back into bytes with {@code value * 1000 * 1000}).
 */
public final class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final int UNIT = 1000;

    private FileSizeFormatter() {
    }

    /** Size with up to one decimal, e.g. "1.5 MB". */
    public static String format(Context context, long bytes) {
        return format(context, bytes, 1, " ");
    }

    /** Size with two decimals, e.g. "1.53 GB" (memory and totals). */
    public static String formatSize(Context context, long bytes) {
        return format(context, bytes, 2, " ");
    }

    /** Short form without decimals or space, e.g. "2MB". */
    public static String formatCompact(Context context, long bytes) {
        return format(context, bytes, 0, "");
    }

    private static String format(Context context, long bytes, int decimals, String separator) {
        if (bytes < 0) {
            bytes = 0;
        }
        double value = bytes;
        int unit = 0;
        while (value >= UNIT && unit < UNITS.length - 1) {
            value /= UNIT;
            unit++;
        }
        // Rounding may carry the value up to the next unit, e.g. 999.96 KB -> "1.0 MB".
        double rounded = Math.round(value * Math.pow(10, decimals)) / Math.pow(10, decimals);
        if (rounded >= UNIT && unit < UNITS.length - 1) {
            value = rounded / UNIT;
            unit++;
        }
        if (unit == 0) {
            decimals = 0;
        }
        return String.format(locale(context), "%." + decimals + "f", value) + separator + UNITS[unit];
    }

    private static Locale locale(Context context) {
        if (context != null && context.getResources() != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }
}
