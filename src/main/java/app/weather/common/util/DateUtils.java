package app.weather.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the weather lists. */
public final class DateUtils {

    private DateUtils() {
    }

    /** The time (ms) in the pattern, in the device's language and time zone. */
    public static String formatDate(String pattern, Long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
