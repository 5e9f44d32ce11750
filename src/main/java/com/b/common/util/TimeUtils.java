/*
 * Every method leads to format(long, String). That method builds a fresh SimpleDateFormat with the
 * device locale and default time zone. The other methods only swap the argument order or supply
 * DEFAULT_PATTERN.
 */
package com.b.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats epoch milliseconds as date/time text. */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private TimeUtils() {
    }

    public static String format(long millis, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(String pattern, long millis) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis) {
        // For example, 0 millis in a UTC zone gives "1970-01-01 00:00".
        return format(millis, DEFAULT_PATTERN);
    }
}
