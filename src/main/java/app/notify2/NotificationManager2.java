/*
 * Decides, for each alert type, whether to post a device-health notification, and keeps each
 * posted one under a key so it can be cancelled later. notifyForType reads live values from a
 * CacheSizeCalculator and thresholds from the remote notify condition. It posts through
 * NotificationCenter only when both the elapsed-time interval and the value limit are met.
 * cancelNotification finds the stored entry by key, cancels it and forgets it.
 */
package app.notify2;

import com.b.common.util.FileSizeFormatter;
import com.b.common.util.SingletonHolder;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.re.co.b.RemoteConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import ad.report.AppContext;
import zw.config.AppConfig;
import zw.notification.NotificationCenter;
import app.refresh.CacheRefresher;
import zw.device.CacheSizeCalculator;
import app.config.ResultCodes;

public class NotificationManager2 {

    /**
     * Supplies the only instance: the constructor is private, so create() here is the sole place
     * one is built.
     */
    private static SingletonHolder<NotificationManager2> holder;

    static {
        StringDecoder.decode("");
        holder = new SingletonHolder<NotificationManager2>() {
            @Override
            protected NotificationManager2 create() {
                return new NotificationManager2();
            }
        };
    }

    public static NotificationManager2 getInstance() {
        return holder.get();
    }

    private CacheSizeCalculator stats;

    /**
     * Maps each returned key to the notification last posted under it; ConcurrentHashMap rejects
     * null keys and values.
     */
    private Map<String, NotificationInfo> pendingNotifications;

    private NotificationManager2() {
        stats = new CacheSizeCalculator();
        pendingNotifications = new ConcurrentHashMap<String, NotificationInfo>();
    }

    /**
     * 根据当前状态和配置条件判断是否显示该类型的通知
     * @return 对应的key，没有则返回null
     */
    public String notifyForType(int type) {
        // The four alert cases share one pattern. Each reads a value and checks that at least
        // intervalHour hours have passed since the stored time for its slot (20, 2, 4 or 3) and
        // that the value is strictly above limit. Only then does it show, record and return a key;
        // otherwise control falls through to null.
        long now = System.currentTimeMillis();
        RemoteConfig.NotifyCondition condition = AppConfig.INSTANCE.getConfig().getNotifyCondition();
        NotificationInfo notificationInfo = null;

        switch (type) {
            case ResultCodes.ALERT_JUNK:
                int junkNoticeType = AppConfig.INSTANCE.getConfig().getPriority().junkHundred;
                long fileSize = stats.getTotalSize();
                // Integer division to decimal megabytes, truncating: 250,400,000 bytes gives 250,
                // so with a limit of 250 no alert is shown, because 250 is not above 250.
                int junkHundred = (int)(fileSize / 1000 / 1000);
                String content1 = FileSizeFormatter.formatSize(AppContext.context, fileSize);
                // With intervalHour 6, at least 21,600,000 ms must have passed since the stored
                // time; the formatted size, not the megabyte count, becomes the content.
                if (now - CacheRefresher.readTimestamp(20) >= TimeUnit.HOURS.toMillis(condition.getJunkCond().intervalHour) && junkHundred > condition.getJunkCond().limit) {
                    notificationInfo = new NotificationInfo(junkNoticeType, content1, null, null, null, 0, StringDecoder.decode(""));
                    NotificationCenter.getInstance(AppContext.context).show(notificationInfo, null);
                    putNotification(notificationInfo, StringDecoder.decode(""));
                    return StringDecoder.decode("");
                }
                break;
            case ResultCodes.ALERT_BOOST:
                int boostNoticeType = AppConfig.INSTANCE.getConfig().getPriority().memSixtyPercent;
                int usePercent = stats.getMemoryPercent();
                if (now - CacheRefresher.readTimestamp(2) >= TimeUnit.HOURS.toMillis(condition.getBoostCond().intervalHour) && usePercent > condition.getBoostCond().limit) {
                    // The content is the raw percentage as text, unlike the junk case, which shows
                    // a formatted size.
                    notificationInfo = new NotificationInfo(boostNoticeType, String.valueOf(usePercent), null, null, null, 0, StringDecoder.decode(""));
                    NotificationCenter.getInstance(AppContext.context).show(notificationInfo, null);
                    putNotification(notificationInfo, StringDecoder.decode(""));
                    return StringDecoder.decode("");
                }
                break;
            case ResultCodes.ALERT_CPU:
                int cpuTempNoticeType = AppConfig.INSTANCE.getConfig().getPriority().tempetureFortyFive;
                int cpuTemp = stats.getCpuTemperature();
                if (now - CacheRefresher.readTimestamp(4) >= TimeUnit.HOURS.toMillis(condition.getCpuCond().intervalHour) && cpuTemp > condition.getCpuCond().limit) {
                    notificationInfo = new NotificationInfo(cpuTempNoticeType, String.valueOf(cpuTemp), null, null, null, 0, StringDecoder.decode(""));
                    NotificationCenter.getInstance(AppContext.context).show(notificationInfo, null);
                    putNotification(notificationInfo, StringDecoder.decode(""));
                    return StringDecoder.decode("");
                }
                break;
            case ResultCodes.ALERT_BATTERY:
                int batteryConsumeType = AppConfig.INSTANCE.getConfig().getPriority().consumeAppTen;
                int batteryConsumption = stats.getBatteryConsumption();
                if (now - CacheRefresher.readTimestamp(3) >= TimeUnit.HOURS.toMillis(condition.getBatteryCond().intervalHour) && batteryConsumption > condition.getBatteryCond().limit) {
                    notificationInfo = new NotificationInfo(batteryConsumeType, String.valueOf(batteryConsumption), null, null, null, 0, StringDecoder.decode(""));
                    NotificationCenter.getInstance(AppContext.context).show(notificationInfo, null);
                    putNotification(notificationInfo, StringDecoder.decode(""));
                    return StringDecoder.decode("");
                }
                break;
            default:
                // Types 220060 to 220067 only return their key; they show nothing and leave the
                // map untouched, and any other unknown type yields null.
                switch (type) {
                    case 220060:
                        return StringDecoder.decode("");
                    case 220061:
                        return StringDecoder.decode("");
                    case 220062:
                        return StringDecoder.decode("");
                    case 220063:
                        return StringDecoder.decode("");
                    case 220064:
                        return StringDecoder.decode("");
                    case 220065:
                        return StringDecoder.decode("");
                    case 220066:
                        return StringDecoder.decode("");
                    case 220067:
                        return StringDecoder.decode("");
                }
                break;
        }
        // Reached when a known alert type fails either condition, or when the type is
        // unrecognised.
        return null;
    }

    /**
     * A later notification under the same key replaces the earlier entry, so only the latest one
     * can still be cancelled through the map.
     */
    private void putNotification(NotificationInfo info, String key) {
        pendingNotifications.put(key, info);
    }

    /**
     * Unknown keys do nothing, and a null key throws NullPointerException from
     * ConcurrentHashMap.get. The entry is removed only after the cancel call returns.
     */
    public void cancelNotification(String key) {
        NotificationInfo info = pendingNotifications.get(key);
        if (info != null) {
            NotificationCenter.getInstance(AppContext.context).cancel(info);
            pendingNotifications.remove(key);
        }
    }
}
