package app.notify;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Day-level date helpers: a date as "yyyy-MM-dd", and whether two such days differ. */
public class DateUtils {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** True when today is another day than the last recorded one (or none was recorded). */
    public static boolean isNewDay(String lastDate, String todayDate) {
        return lastDate == null || !lastDate.equals(todayDate);
    }
}
