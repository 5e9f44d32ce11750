/*
 * Checks, through the log Robolectric captures, that a logged line reaches both the EventTracker
 * and AnalyticsProxy tags, and that a report passes on its name and key=value pairs.
 */
package ad.report;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.logging.LogUtil;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    private static boolean logged(String tag, String text) {
        // Matches a substring of each message logged under the tag, so extra text around the event
        // does not fail the check.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void eventIsRecordedLocallyAndHandedToAnalyticsProxy() {
        LogUtil.logInfo("files 42");
        assertTrue(logged("EventTracker", "files 42"));
        assertTrue(logged("AnalyticsProxy", "{0=files 42}"));

        EventTracker.report("Refresh", "Request=false", "Reason=timeout");
        // The expected text is the event name followed by its pairs in braces, in the order they
        // were given.
        assertTrue(logged("AnalyticsProxy", "Refresh {Request=false, Reason=timeout}"));
    }
}
