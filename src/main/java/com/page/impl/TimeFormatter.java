package com.page.impl;

import android.content.Context;
import android.text.format.DateFormat;

/** The lock-screen clock: hours and minutes in the phone's 12/24-hour setting. */
final class TimeFormatter {

    private TimeFormatter() {
    }

    static String format(Context context, long time) {
        return DateFormat.getTimeFormat(context).format(time);
    }
}
