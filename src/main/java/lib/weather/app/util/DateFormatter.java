package lib.weather.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in milliseconds with a pattern, in the device's time zone. */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(String pattern, Long time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
