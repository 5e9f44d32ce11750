package app.notify;

import com.re.co.b.RemoteConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.b.common.util.MemoryInfo;
import com.kunyu.lib.app_proxy.app.AppProxy;

import app.storage3.SharedStore;
import zw.config.AppConfig;

/**
 * The alert notifications' state: the notification config, the priorities of the alert kinds,
 * the running-app count seen last time and the current send limit (kept across starts).
 */
public enum AppContext {
    INSTANCE;

    private static final String KEY_SEND_LIMIT = AppContext.class.getName() + ".sendLimit";
    private static final int PRIORITY_CAPACITY = 10;

    private final Map<String, Integer> priorityMap = new ConcurrentHashMap<>(PRIORITY_CAPACITY);
    private volatile int lastAppCount = -1;

    public RemoteConfig getConfig() {
        return AppConfig.INSTANCE.getConfig();
    }

    public Map<String, Integer> getPriorityMap() {
        return priorityMap;
    }

    public int getPriorityCapacity() {
        return PRIORITY_CAPACITY;
    }

    /** The running-app count of the last check; below 0 when none was recorded. */
    public int getLastAppCount() {
        return lastAppCount;
    }

    public void setLastAppCount(int count) {
        lastAppCount = count;
    }

    public int getSendLimit() {
        return SharedStore.hasKey(KEY_SEND_LIMIT) ? SharedStore.getInt(KEY_SEND_LIMIT) : getConfig().getLimit().sendLimit;
    }

    public void setSendLimit(int limit) {
        SharedStore.putInt(KEY_SEND_LIMIT, limit);
    }

    public void updateSendLimit(int limit) {
        setSendLimit(limit);
    }

    public long getTotalMemory() {
        return MemoryInfo.getTotalMemory();
    }

    public long getAvailableMemory() {
        return MemoryInfo.getAvailable(AppProxy.getContext());
    }
}
