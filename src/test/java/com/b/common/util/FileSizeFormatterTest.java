/*
 * Pins FileSizeFormatter's output: units step at each 1000, and each entry point uses its own
 * number of decimals.
 */
package com.b.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSizeFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void switchesUnitAtEachThousand() {
        assertEquals("999 B", FileSizeFormatter.format(context, 999));
        // 1000 bytes already show as KB, so the step is 1000, not 1024.
        assertEquals("1.0 KB", FileSizeFormatter.format(context, 1000));
        assertEquals("1.5 MB", FileSizeFormatter.format(context, 1_500_000));
        assertEquals("2.00 GB", FileSizeFormatter.formatSize(context, 2_000_000_000L));
        // 3,200,000 bytes is 3.2 MB, and the compact form drops both the decimals and the space.
        assertEquals("3MB", FileSizeFormatter.formatCompact(context, 3_200_000));
    }

    @Test
    public void roundingUpCarriesIntoTheNextUnit() {
        // 999,960 bytes is 999.96 KB, which rounds to 1000.0; the formatter moves up a unit and
        // shows 1.0 MB rather than "1000.0 KB".
        assertEquals("1.0 MB", FileSizeFormatter.format(context, 999_960));
    }
}
