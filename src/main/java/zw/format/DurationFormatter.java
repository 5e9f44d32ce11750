/*
 * Turns milliseconds into a short text of hours and minutes, truncating leftover seconds; for
 * example 3,725,000 ms gives 3725 s, so 1 hour, 125 s left, then 2 minutes, and 5 seconds are
 * dropped.
 */
package zw.format;

import com.vallelia.cleaner.StringDecoder;

public class DurationFormatter {
    public static String formatDuration(long durationMillis) {
        // Integer division truncates, so 59,999 ms counts as 59 s.
        long durationSeconds = durationMillis / 1000;

        int hours = 0;
        if (durationSeconds >= 3600) {
            hours = (int) (durationSeconds / 3600);
            durationSeconds -= hours * 3600;
        }
        int minutes = 0;
        if (durationSeconds >= 60) {
            minutes = (int) (durationSeconds / 60);
        }

        StringBuilder duration = new StringBuilder();
        if (hours > 0) {
            duration.append(hours + StringDecoder.decode(""));
        }
        if (minutes > 0) {
            duration.append(minutes + StringDecoder.decode(""));
        }
        // Durations under one minute get a fixed decoded text instead of numbers.
        if(hours==0&&minutes==0){
            duration.append(StringDecoder.decode(""));
        }

        return duration.toString();
    }
}
