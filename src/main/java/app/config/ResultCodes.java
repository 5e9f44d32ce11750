package app.config;

/** The prompt (plan) codes the app queues in the PromptScheduler; PlanConfig reads them all. */
public final class ResultCodes {
    public static final int UNINSTALL_RESIDUE = 220004;
    public static final int UNINSTALL_RESIDUE_SECOND = 220018;
    public static final int NOTIFICATIONS_HIDDEN = 220033;
    public static final int ALERT_JUNK = 220036;
    public static final int ALERT_BOOST = 220037;
    public static final int ALERT_CPU = 220038;
    public static final int ALERT_BATTERY = 220039;
    public static final int WEATHER = 220043;
    public static final int APP_INSTALLED = 220044;
    public static final int APP_UPDATED = 220045;

    private ResultCodes() {
    }
}
