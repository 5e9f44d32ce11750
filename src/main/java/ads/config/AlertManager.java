/*
 * Decides whether three kinds of guide alerts (home, back and detail) may show, and records when
 * one does. Each can-show check reads a remote switch from the shared app configuration, then the
 * time since the last showing, then the shown count against a configured cap, and stops at the
 * first test that fails. Times and counts live in SharedStore, so they persist between calls. Only
 * handleNotification, markDetailShown and the record and increment methods write them; the checks
 * only read them.
 */
package ads.config;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.re.co.b.RemoteConfig;
import zw.config.AppConfig;
import app.storage3.SharedStore;

import java.util.Date;

public class AlertManager {

    public static void recordDetailTime(long time) {
        SharedStore.putLong(StringDecoder.decode(""), time);
    }

    public static void recordBackTime(long time) {
        SharedStore.putLong(StringDecoder.decode(""), time);
    }

    public static void recordHomeTime(long time) {
        SharedStore.putLong(StringDecoder.decode(""), time);
    }

    /**
     * The switch is tested first, so when it is off no stored time or count is read.
     */
    public static boolean canShowBackAlert() {
        if (!AppConfig.INSTANCE.getRemoteConfig().getBackAlert().backSw) return false;
        if (!hasBackCooldownPassed()) return false;
        if (!isBackUnderMaxCount()) return false;
        return true;
    }

    /** The back guide of the home page may show: its switch is on, the cooldown passed, the count is under the cap. */
    public static boolean canShowBackGuide() {
        return canShowBackAlert();
    }

    /**
     * Gives the same result as canShowBackGuide, since both delegate to canShowBackAlert; changing
     * that method changes both.
     */
    public static boolean isBackAlertEnabled() {
        return canShowBackAlert();
    }

    /**
     * Detail uses its configured interval in seconds, unlike the fixed back cooldown.
     */
    public static boolean canShowDetailAlert() {
        if (!AppConfig.INSTANCE.getRemoteConfig().getDetailAlert().detailSw) return false;
        if (!isDetailIntervalPassed()) return false;
        if (!isDetailUnderMaxCount()) return false;
        return true;
    }

    /** A feature page may show its exit (detail) guide. */
    public static boolean shouldShowExitDialog() {
        return canShowDetailAlert();
    }

    public static long getLastBackTime() {
        return SharedStore.getLong(StringDecoder.decode(""));
    }

    public static boolean canShowHomeAlert() {
        if (!AppConfig.INSTANCE.getRemoteConfig().getHomeAlert().homeSw) return false;
        if (!isHomeIntervalPassed()) return false;
        if (!isHomeUnderMaxCount()) return false;
        return true;
    }

    public static long getLastHomeTime() {
        return SharedStore.getLong(StringDecoder.decode(""));
    }

    /**
     * Example: a last back time of 1000000 and a current time of 1150000 give 150000, which is
     * under 180000, so the result is false; from 1180000 on it is true.
     */
    private static boolean hasBackCooldownPassed() {
        AppConfig.INSTANCE.getRemoteConfig();
        long lastBackTime = getLastBackTime();
        Date date = new Date();
        long currentTimeMillis = date.getTime();
        // Back alerts use a fixed three-minute cooldown, not the configured interval
        return 180000L <= currentTimeMillis - lastBackTime;
    }

    public static int getHomeCount() {
        return SharedStore.getInt(StringDecoder.decode(""));
    }

    /**
     * The comparison is strict: with maxNum 3 the check passes at counts 0, 1 and 2 and fails from
     * 3 on, and a maxNum of 0 or less blocks the alert.
     */
    private static boolean isDetailUnderMaxCount() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        int count = getDetailCount();
        return remoteConfig.getDetailAlert().maxNum > count;
    }

    /**
     * Stamps the time before bumping the count, the same as the detail branch of
     * handleNotification.
     */
    public static void markDetailShown() {
        recordDetailTime(new Date().getTime());
        incrementDetailCount();
    }

    private static boolean isHomeUnderMaxCount() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        int curNum = getHomeCount();

        return remoteConfig.getHomeAlert().maxNum > curNum;
    }

    private static boolean isDetailIntervalPassed() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        long lastDetailTime = getLastDetailTime();

        // The interval is in seconds, and multiplying by a long literal makes the product a long.
        // Example: an interval of 60 gives 60000 ms; a last time of 100000 and a current time of
        // 150000 differ by 50000, so the result is false. A stored time later than now gives a
        // negative gap, which fails for any non-negative interval.
        long interval = remoteConfig.getDetailAlert().interval * 1000L;
        Date date = new Date();
        long currentTimeMillis = date.getTime();
         return interval <= currentTimeMillis - lastDetailTime;
    }

    private static boolean isBackUnderMaxCount() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        int curNum = getBackCount();
        return remoteConfig.getBackAlert().maxNum > curNum;

    }

    /**
     * Follows the same rule as isDetailIntervalPassed, using the home settings and the last home
     * time.
     */
    private static boolean isHomeIntervalPassed() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        long lastHomeTime = getLastHomeTime();

        long interval = remoteConfig.getHomeAlert().interval * 1000L;

        Date date = new Date();
        long currentTimeMillis = date.getTime();
        return interval <= currentTimeMillis - lastHomeTime;
    }


    public static int getBackCount() {
        return SharedStore.getInt(StringDecoder.decode(""));
    }

    public static long getLastDetailTime() {
        return SharedStore.getLong(StringDecoder.decode(""));
    }

    public static int getDetailCount() {
        return SharedStore.getInt(StringDecoder.decode(""));
    }

    /**
     * Reads the stored count, then writes it back plus one in a second store call.
     */
    public static void incrementDetailCount() {
        int count = SharedStore.getInt(StringDecoder.decode(""));
        SharedStore.putInt(StringDecoder.decode(""), count + 1);
    }

    public static void incrementBackCount() {
        int count = SharedStore.getInt(StringDecoder.decode(""));
        SharedStore.putInt(StringDecoder.decode(""), count + 1);
    }

    public static void incrementHomeCount() {
        int count = SharedStore.getInt(StringDecoder.decode(""));
        SharedStore.putInt(StringDecoder.decode(""), count + 1);
    }

    /**
     * Null info is ignored. Each of the three type codes stamps the current time and adds one to
     * its matching count, which feeds the interval and cap checks. Any other type changes nothing.
     */
    public static void handleNotification(NotificationInfo info) {
        if (info == null) return;
        if (130001 == info.getType()) {
            recordHomeTime(new Date().getTime());
            incrementHomeCount();
        } else if (130003 == info.getType()) {
            recordBackTime(new Date().getTime());
            incrementBackCount();
        } else if (130002 == info.getType()) {
            recordDetailTime(new Date().getTime());
            incrementDetailCount();
        }
    }

}
