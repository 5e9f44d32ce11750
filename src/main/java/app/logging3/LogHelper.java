/*
 * Static helpers that report messages to EventTracker in three shapes: an event name alone, an
 * event name with one detail string, or an event name with two detail strings through
 * trackEventDetail. The parameterless methods each decode a fixed message and pass it to a routing
 * method such as logFlow, logHeader, logInfo or logDebug. That routing method adds a decoded
 * component tag and ends in logTaggedMessage or logTagged. Every decoded value is fetched again on
 * each call, the class keeps no fields, and logDetailed is the only method that reads outside
 * state, an integer from SharedStore.
 */
package app.logging3;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;
import app.storage3.SharedStore;

public class LogHelper {
 /**
 * Static helper methods that report decoded tags and messages
 * to the event tracker.
 */

    public static void logTaggedMessage(String component, String message) {
        // Each of the two detail arguments is a decoded prefix joined with the caller's value. By
        // Java string concatenation, a null component or message becomes the text "null" here
        // rather than raising an exception.
        EventTracker.trackEventDetail(StringDecoder.decode(""),
            StringDecoder.decode("") + component, StringDecoder.decode("") + message);
    }

    public static void logTagged(String prefix, String content) {
        // Has the same call shape as logTaggedMessage, but decodes the event name into a local
        // first. The routing methods choose between these two, so changing either one alters every
        // chain that ends in it.
        String logFormat = StringDecoder.decode("");
        EventTracker.trackEventDetail(logFormat, StringDecoder.decode("") + prefix, StringDecoder.decode("") + content);
    }

    public static void logDefault() {
        // Shows a two-step chain: logDefault passes its decoded text to logFlow, which supplies a
        // tag and calls logTaggedMessage, so one call here produces one trackEventDetail event.
        String message = StringDecoder.decode("");
        logFlow(message);
    }

    public static void logInfoDefault() {
        String message = StringDecoder.decode("");
        logInfo(message);
    }

    public static void logMessage(String msg) {
        // Reports a single detail, the decoded prefix followed by msg, under a decoded event name,
        // without any component tag.
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public static void logMessageDefault() {
        logFlow(StringDecoder.decode(""));
    }

    public static void logWarningDefault() {
        String message = StringDecoder.decode("");
        // logWarningDefault and logFatalDefault both route through logHeader. Each therefore
        // reaches logTagged with the same decoded tag, and the two differ only in their message
        // text.
        logHeader(message);
    }

    public static void logErrorDefault() {
        String message = StringDecoder.decode("");
        logIndent(message);
    }

    public static void logFatalDefault() {
        String message = StringDecoder.decode("");
        logHeader(message);
    }

    public static void logDebugDefault() {
        String message = StringDecoder.decode("");
        logInfo(message);
    }

    public static void logTraceDefault() {
        String message = StringDecoder.decode("");
        logVerboseMessage(message);
    }

    public static void logProgressDefault() {
        String message = StringDecoder.decode("");
        logHeaderMessage(message);
    }

    public static void logFiner() {
        String message = StringDecoder.decode("");
        logHeaderMessage(message);
    }

    public static void logFinest() {
        String message = StringDecoder.decode("");
        logVerboseMessage(message);
    }

    public static void logStep() {
        String message = StringDecoder.decode("");
        logDebug(message);
    }

    public static void logCheck() {
        String message = StringDecoder.decode("");
        logVerboseMessage(message);
    }

    public static void logFlow(String msg) {
        // The routing methods from here differ only in the decoded tag they pass and in whether
        // they end in logTaggedMessage or logTagged.
        logTaggedMessage(StringDecoder.decode(""), msg);
    }

    public static void logHeader(String msg) {
        logTagged(StringDecoder.decode(""), msg);
    }

    public static void logInfo(String message) {
        logTagged(StringDecoder.decode(""), message);
    }

    public static void logDebug(String message) {
        logTaggedMessage(StringDecoder.decode(""), message);
    }

    public static void logVerbose() {
        String msg = StringDecoder.decode("");
        logDebug(msg);
    }

    public static void logVerboseMessage(String msg) {
        String component = StringDecoder.decode("");
        logTagged(component, msg);
    }

    public static void logSummary() {
        logDebug(StringDecoder.decode(""));
    }

    public static void logSummaryMessage(String msg) {
        logTaggedMessage(StringDecoder.decode(""), msg);
    }

    public static void logError(String msg) {
        // This single-argument logError reports through trackEvent with one detail. The
        // parameterless logError at the end of the class sends only an event name, and the two
        // overloads share no decoded values.
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public static void logStepMessage(String msg) {
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public static void logWarning(String msg) {
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + msg);
    }

    public static void logTrace(String msg) {
        logTagged(StringDecoder.decode(""), msg);
    }

    public static void logDetailed(String message) {
        // The second detail is the SharedStore integer looked up under a decoded key and turned
        // into decimal text by concatenation. For example, a stored 42 yields the decoded prefix
        // followed by "42".
        EventTracker.trackEventDetail(StringDecoder.decode(""),
            StringDecoder.decode("") + message,
            StringDecoder.decode("") + SharedStore.getInt(StringDecoder.decode("")));
    }

    public static void logHeaderMessage(String msg) {
        logTagged(StringDecoder.decode(""), msg);
    }

    public static void logIndent(String msg) {
        logTaggedMessage(StringDecoder.decode(""), msg);
    }

    public static void logCheckMessage(String msg) {
        logTaggedMessage(StringDecoder.decode(""), msg);
    }

    public static void logMessageDefaultAlias() {
        logFlow(StringDecoder.decode(""));
    }

    public static void logPrefixed(String suffix) {
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + suffix);
    }

    public static void logPrefixedDefault() {
        logIndent(StringDecoder.decode(""));
    }

    /**
     * Callers may pass any value here, including null, because msg is never read.
     */
    public static void logSilent(String msg) {
        // No output for silent level
    }

    public static void logSilentDefault() {
        // Unlike logSilent, this emits an event: it passes a decoded message to logHeader, which
        // tags it through logTagged.
        logHeader(StringDecoder.decode(""));
    }

    public static void logHeaderDefault() {
        logIndent(StringDecoder.decode(""));
    }

    public static void logIndentDefault() {
        logInfo(StringDecoder.decode(""));
    }

    public static void logCheckDefault() {
        logCheckMessage(StringDecoder.decode(""));
    }

    public static void logDivider() {
        String msg = StringDecoder.decode("");
        logTrace(msg);
    }

    public static void logSeparator() {
        logTrace(StringDecoder.decode(""));
    }

    public static void logCheckFallback() {
        logCheckMessage(StringDecoder.decode(""));
    }

    public static void logLine() {
        String msg = StringDecoder.decode("");
        logCheckMessage(msg);
    }

    public static void logTraceFallback() {
        logTrace(StringDecoder.decode(""));
    }

    public static void logSpacer() {
        logHeaderMessage(StringDecoder.decode(""));
    }

    public static void logSummaryDefault() {
        logSummaryMessage(StringDecoder.decode(""));
    }

    public static void logCell() {
        String msg = StringDecoder.decode("");
        logSummaryMessage(msg);
    }

    public static void logField() {
        String msg = StringDecoder.decode("");
        logSummaryMessage(msg);
    }

    public static void logGuidanceClick() {
        // The methods from here down send a bare decoded event name with no detail string, so each
        // call records exactly one event.
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logViewedHome() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logViewedCancel() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logClickedExit() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logViewedBatteryHome() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logViewedBatteryExit() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logViewedBatteryCancel() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logDetail() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logFooter() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logBlock() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logNote() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logRow() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logAction(String scenario) {
        // The scenario is appended to a decoded prefix and sent as the event's only detail.
        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode("") + scenario);
    }

    public static void logHeader() {
        // This parameterless overload sends just an event name and does not go through
        // logHeader(String) or logTagged.
        EventTracker.trackEvent(StringDecoder.decode(""));
    }

    public static void logError() {
        EventTracker.trackEvent(StringDecoder.decode(""));
    }
}
