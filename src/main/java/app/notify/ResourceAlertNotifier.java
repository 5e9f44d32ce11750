/*
 * Gathers device-condition alerts (cache size, temperature, running-app count, memory use) into a
 * list of NotificationInfo entries for display. collectNotifications runs four checks in a fixed
 * order; each check may push entries onto the shared NotificationQueue singleton, and then the
 * queue is drained in one call. If draining throws EmptyQueueException, a single memory-percentage
 * entry is returned instead, so the caller still gets a list. The constructor must run initialize
 * before any check, because every check reads cacheSizeCalculator and priorityMap. adjustSendLimit
 * is independent: it moves a shared send limit up or down from the available-memory ratio.
 */
package app.notify;

import android.content.Context;

import com.b.common.util.FileSizeFormatter;
import com.b.common.util.PermissionChecker;
import com.vallelia.cleaner.StringDecoder;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.zallaren.lib.checker.bean.NotificationInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.appinfo.AppLabelCache;
import os.compat.VersionGate;
import zw.device.CacheSizeCalculator;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.error.EmptyQueueException;
import com.kunyu.lib.app_proxy.app.AppProxy;
import app.queue.NotificationQueue;

/**
 * 
 * 
 * 类描述:内存预警通知器
 * 
 */
public class ResourceAlertNotifier {

    /** 上下文 */
    private Context appContext;

    /** 缓存清理大小计算器 内存预警通知器 */
    private CacheSizeCalculator cacheSizeCalculator;

    /**
     * 保存优先级
     */
    private Map<String, Integer> priorityMap;

    /**
     * 高温是否告警, 是否处于警戒中
     */
    private boolean temperatureAlertArmed = true;

    static {
        StringDecoder.decode("");
    }

    /**
     * 进行通知信息
     * 
     */
    public ResourceAlertNotifier(Context context) {
        this.appContext = context;
        // Must stay in the constructor, since every notify method dereferences cacheSizeCalculator
        // and priorityMap without a null check.
        initialize();
    }

 
    /**
     * 进行app数量通知
     */
    private void notifyAppCount() {

        VersionGate.needsOreoFix(appContext);
        int appNum = cacheSizeCalculator.getRunningAppCount();
        String appNumStr = String.valueOf(appNum); 
        // More than five running apps, e.g. 6, always queues the current count; five or fewer
        // falls through to the growth check against the stored baseline.
        if (5 < appNum) {
            NotificationInfo info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), appNumStr, appNumStr, null, null, 0,
            		StringDecoder.decode(""));
            NotificationQueue.getInstance().add(info);
        } else {

            int lastTimeNumOfApps = AppContext.INSTANCE.getLastAppCount();
            // 还未存值
            if (lastTimeNumOfApps < 0) {
                return;
            }

            int appNumAddUp = appNum - lastTimeNumOfApps;
            // Growth must exceed three, e.g. baseline 2 and now 6 gives 4, which queues the
            // increase; a growth of exactly 3 queues nothing.
            if (3 < appNumAddUp) {
                String appNumStrAddUp = String.valueOf(appNumAddUp);

                NotificationInfo info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), null, appNumStrAddUp, null, null,
                        0, StringDecoder.decode(""));
                NotificationQueue.getInstance().add(info);

                // 重置标记
                AppContext.INSTANCE.setLastAppCount(-1);/* 该标志用于计算应用状态是否有增加 */
            }

        }
    }

    /**
     * 进行内存通知
     */
    private void notifyMemoryUsage() {

        // Without the required permission, no cache entry is queued at all.
        if (!PermissionChecker.hasPermission(appContext, PermissionChecker.REQUIRED_PERMISSION)) {
            return;
        }

        long memoryUsageSize = cacheSizeCalculator.getCacheSize();
        String memoryUsageStr = FileSizeFormatter.format(AppProxy.getContext(), memoryUsageSize);

        // Integer division by decimal millions, e.g. 150,000,000 bytes gives 150; the formatted
        // string above is what is shown.
        long memoryUsage = memoryUsageSize / 1000 / 1000;

        // Over 100 and 6 through 100 form two bands with separate priority lookups; 5 or less
        // queues nothing.
        if (100 < memoryUsage) {

        	  NotificationInfo info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), memoryUsageStr,
                    null, null, null, 0, StringDecoder.decode(""));
            NotificationQueue.getInstance().add(info);
        } else if (5 < memoryUsage) {
            NotificationInfo info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), memoryUsageStr,
                    null, null, null, 0, StringDecoder.decode(""));
            NotificationQueue.getInstance().add(info);

        }
    }

    /**
     * 进行温度通知.
     * 
     */
    private void notifyTemperature() {

        int temValue = cacheSizeCalculator.getTemperature();
        String tempValueStr = String.valueOf(temValue);
        
        // 消息实体对象
        NotificationInfo info = null;

        // 超过25时发送一次告警事件
        if (25 < temValue) {
            // The flag makes the event post once per rise above 25, and a reading of 25 or less
            // re-arms it; readings 26, 30, 24, 27 post it twice.
            if (temperatureAlertArmed) {
                temperatureAlertArmed = false;

                EventBus.post(new ActionEvent(1006));
            }

        } else {
            temperatureAlertArmed = true;
        }

        // Above 35 and 26 through 35 build entries; at 25 or below info stays null and nothing is
        // queued.
        if (35 < temValue) {
            info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), tempValueStr, tempValueStr, null, null,
                    0, StringDecoder.decode(""));
        } else if (25 < temValue) {
            info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), tempValueStr, tempValueStr, null, null,
                    0, StringDecoder.decode(""));
        }

        if (null != info) {
            NotificationQueue.getInstance().add(info);
        }
    }

    /**
     * 内存预警通知
     */
    private void notifyMemoryPercent() {
        float memoryPercent = cacheSizeCalculator.getMemoryUsageRatio(appContext); //内存使用率，0-1
        // The cast truncates, e.g. 0.619 becomes 61, so 60.9 percent still lands in the lower
        // band.
        int memInt = (int) (memoryPercent * 100);
        
        String percentStr = String.valueOf((int) (memoryPercent * 100)); 
        
        // 消息实体对象
        NotificationInfo info = null;

        // Over 60 and 51 through 60 queue a percentage entry; 50 or less instead reports the
        // process with the most memory, if one is found.
        if (60 < memInt) {

            info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), percentStr, null, null, null, 0,
            		StringDecoder.decode(""));
            NotificationQueue.getInstance().add(info);
        } else if (50 < memInt) {
        	
            info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), percentStr, null, null, null, 0,
            		StringDecoder.decode(""));
            NotificationQueue.getInstance().add(info);
        } else {

            RunningAppProcessInfo processInfo = cacheSizeCalculator.getTopMemoryProcess();
            if (null != processInfo) {
                String appTitle = AppLabelCache.getAppLabel(appContext.getPackageManager(),
                        processInfo.z222ZŠz222ZಝŠ);

                // Integer division by 1048576 gives whole binary megabytes, e.g. 3,500,000 bytes
                // becomes 3.
                long memtSizeMb = processInfo.z2z2ZŦz2z2ZৃŦ / 1048576L;
                info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), appTitle, null, null, String.valueOf(memtSizeMb),
                        0, StringDecoder.decode(""));
                NotificationQueue.getInstance().add(info);
            }

        }
    }

    /**
     * 初始化计算器与优先级
     * 
     */
    private void initialize() {

        // 手机辅助处理工具
        if (null == cacheSizeCalculator) {
            cacheSizeCalculator = new CacheSizeCalculator();
        }

        // A non-empty map is reused as is; an empty one is filled in place; null creates a new map
        // held only in this field.
        Map<String, Integer> prioritys = AppContext.INSTANCE.getPriorityMap();
        if (null != prioritys && prioritys.size() > 0) {
            priorityMap = prioritys;
        } else {

            if (null == prioritys) {
                priorityMap = new ConcurrentHashMap<String, Integer>(AppContext.INSTANCE.getPriorityCapacity());
            } else {
                priorityMap = prioritys;
            }

            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().junkHundred);
            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().junkTen);
            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().junkDepenTen);

            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().tempetureFortyFive);
            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().tempetureThirtyFive);

            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().consumeAppTen);
            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().consumeAppFive);

            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().memEightyPercent);
            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().memSixtyPercent);
            priorityMap.put(StringDecoder.decode(""), AppContext.INSTANCE.getConfig().getPriority().memHundred);
        }

    }



    /**
     * 读取可用内存使用率
     * 
     * 
     */
	public float getUsageRatio() {

		BigDecimal totalMemory = new BigDecimal(AppContext.INSTANCE.getTotalMemory());

		BigDecimal availMem = new BigDecimal(AppContext.INSTANCE.getAvailableMemory());

		BigDecimal memRatioDecimal = new BigDecimal(0.0);

		// Available over total, rounded half-up to two places, e.g. 1,500 / 4,000 = 0.375 becomes
		// 0.38; a total of zero makes BigDecimal.divide throw ArithmeticException.
		memRatioDecimal = availMem.divide(totalMemory, 2, RoundingMode.HALF_UP); // 2保留两位小数

		// Going through the decimal string keeps the two-place rounding in the returned float.
		return Float.parseFloat(memRatioDecimal.toString());
	}



    /**
     * 
     * 方法描述:调整发送上限
     * 
     * 
     */
	public int adjustSendLimit() {

		int sendLimit = AppContext.INSTANCE.getSendLimit();

		int sendMax = AppContext.INSTANCE.getConfig().getLimit().sendMax;
		int sendMin = AppContext.INSTANCE.getConfig().getLimit().sendMin;
		// Both coefficients become whole percentages by truncation, e.g. 0.5 becomes 50, to
		// compare with the truncated usage percent.
		int increaseThreshold = (int) (AppContext.INSTANCE.getConfig().getLimit().incRate * 100); // 增加阈值。将系数转为百分数
		int decreaseThreshold = (int) (AppContext.INSTANCE.getConfig().getLimit().decRate * 100); // 减少阈值，将系数转为百分数

		int adjustValueInt = (int) (getUsageRatio() * 100); // 调整后的值。将系数转为百分数
		// At or above the raise threshold the limit grows by 2, checked before adding, so a limit
		// of 9 with a max of 10 becomes 11.
		if (adjustValueInt >= increaseThreshold) { // 达到增加阈值
			if (sendLimit < sendMax) { // 不超过发送上限
				sendLimit += 2;
				AppContext.INSTANCE.setSendLimit(sendLimit);

				AppContext.INSTANCE.getSendLimit();
				AppContext.INSTANCE.getConfig().getLimit().sendLimit = sendLimit;
			}

		} else if (decreaseThreshold <= adjustValueInt && adjustValueInt < increaseThreshold) { // 介于两个阈值之间，不调整

		} else { // 低于减少阈值

			// Below the lower threshold the limit drops by 1, only while it is still above
			// sendMin.
			if (sendLimit > sendMin) { // 不低于发送下限

				sendLimit = sendLimit - 1;

				AppContext.INSTANCE.getConfig().getLimit().sendLimit = sendLimit;
				AppContext.INSTANCE.updateSendLimit(sendLimit);
			}
		}


		// Returns the new limit, or the stored one when no branch changed it.
		return sendLimit;
	}

    /**
     * 方法描述:收集消息
     * 
     * 
     */
    public ArrayList<NotificationInfo> collectNotifications() throws EmptyQueueException {
        
        // 缓存大小通知
        notifyMemoryUsage();

        // 温度通知
        notifyTemperature();

        // 内存应用数量通知
        notifyAppCount();

        // 内存预警通知
        notifyMemoryPercent();

        ArrayList<NotificationInfo> notifyList = null;

        try {
            // Entries queued by earlier calls that were never taken are drained here along with
            // this round's.
            notifyList = NotificationQueue.getInstance().takeNotifications();

        } catch (EmptyQueueException e) {

            // 进行内存预警提示
            float memoryPercent = cacheSizeCalculator.getMemoryUsageRatio(appContext);// 获取内存使用率，0-1
            // The fallback reports the current percentage at any level, even when the checks above
            // found nothing worth reporting.
            int memInt = (int) (memoryPercent * 100); // 转换为百分数

            String percentStr = String.valueOf(memInt);
            NotificationInfo info = new NotificationInfo(priorityMap.get(StringDecoder.decode("")), percentStr, null, null, null, 0, StringDecoder.decode(""));
            notifyList = new ArrayList<NotificationInfo>();
            notifyList.add(info);
        }

        return notifyList;

    }

    
}
