/*
 * Sends one analytics event per reported guidance click, with no parameters or state.
 */
package zw.guidance;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/**
 * 功能页引导点击的统计（同 LogHelper.logGuidanceClick）。
 */
public class GuidanceReporter {

    public static void reportClick() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }
}
