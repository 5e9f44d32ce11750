/*
 * Pins formatDuration: seconds are dropped and non-zero hours and minutes are joined bare, so
 * 2h5m59s gives "25", 3h gives "3", 90s gives "1" and 59s gives an empty string.
 */
package zw.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationFormatterTest {

    @Test
    public void splitsIntoHoursAndRemainingMinutes() {
        assertEquals("25", DurationFormatter.formatDuration((2 * 3600 + 5 * 60 + 59) * 1000L));
        assertEquals("3", DurationFormatter.formatDuration(3 * 3600 * 1000L));
        assertEquals("1", DurationFormatter.formatDuration(90 * 1000L));
        assertEquals("", DurationFormatter.formatDuration(59 * 1000L));
    }
}
