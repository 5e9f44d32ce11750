/*
 * Formats epoch milliseconds in the device's default time zone. It uses a new SimpleDateFormat on
 * each call, so calls on different threads share no formatter, and Locale.US keeps the digits
 * ASCII.
 */
package com.b.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A point in time as "yyyy-MM-dd HH:mm:ss". */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }
}
