/*
 * Records, for each integer index, when an action last ran and whether its wait period has passed,
 * storing millisecond timestamps in SharedStore. keyFor maps each index to a decoded key, and
 * intervalFor maps it to a wait length taken from remote configuration or from fixed fallbacks.
 * There are two sets of keys: readTimestamp, saveRefreshTime, isCacheValid and remainingCooldown
 * use the prefixed key, while readLastTime, writeTimestamp, isFresh and resetAll use the bare key.
 * markRefreshed writes both.
 */
package app.refresh;

import com.vallelia.cleaner.StringDecoder;
import com.re.co.b.RemoteConfig;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import zw.config.AppConfig;
import app.config.PermFlags;
import app.storage3.SharedStore;

/**
     * 存储信息
     */
public class CacheRefresher {
    /**
     * Decoded once in the static block and prepended to keyFor results for the prefixed timestamp
     * set.
     */
    private static final String keyPrefix;

    static {
        StringDecoder.decode("");
        keyPrefix = StringDecoder.decode("");
    }

    public static void refreshIfNeeded() {
        // Only index 5 is checked, and resetAll never clears index 5, so it stays stale until
        // index 5 is written again.
        if (!isFresh(5)) {
            resetAll();
        }
    }

    public static boolean isFresh(int index) {
        // With interval 120000, a bare-key time 30000 ms ago gives true and one 150000 ms ago
        // gives false.
        return System.currentTimeMillis() - readLastTime(index) < intervalFor(index);
    }

    public static void resetJitter() {
        // nextInt(4) yields 0..3, so jitter is 1..4 and randomizedLimit falls in 56..59.
        int jitter = new Random().nextInt(4) + 1;
        PermFlags.randomizedLimit = 60 - jitter;
        PermFlags.limitFlag = false;
    }

    public static long readTimestamp(int index) {
        return SharedStore.getLong(keyPrefix + keyFor(index));
    }

    private static String keyFor(int index) {
        switch (index) {
            case 0: return StringDecoder.decode("");
            case 1: return StringDecoder.decode("");
            case 2: return StringDecoder.decode("");
            case 3: return StringDecoder.decode("");
            case 4: return StringDecoder.decode("");
            case 5: return StringDecoder.decode("");
            case 6: return StringDecoder.decode("");
            case 7: return StringDecoder.decode("");
            case 8: return StringDecoder.decode("");
            case 9: return StringDecoder.decode("");
            case 10: return StringDecoder.decode("");
            case 13: return StringDecoder.decode("");
            case 14: return StringDecoder.decode("");
            case 15: return StringDecoder.decode("");
            case 16: return StringDecoder.decode("");
            case 17: return StringDecoder.decode("");
            case 18: return StringDecoder.decode("");
            case 19: return StringDecoder.decode("");
            case 21: return StringDecoder.decode("");
            case 22: return StringDecoder.decode("");
            case 23: return StringDecoder.decode("");
            case 24: return StringDecoder.decode("");
            case 25: return StringDecoder.decode("");
        }
        // Indices with no case here, such as 11, 12 and 20, share this fallback key, so their
        // timestamps overwrite each other.
        return "";
    }

    public static void markRefreshed(int index) {
        // Writing both key sets lets isCacheValid and isFresh each see the index as just
        // refreshed. The two clock reads may differ slightly.
        saveRefreshTime(index);
        writeTimestamp(index, System.currentTimeMillis());
    }

    private static long intervalFor(int index) {
        RemoteConfig remotecfg = AppConfig.INSTANCE.getRemoteConfig();
        // Without remote config, every index waits the 900000 ms default.
        if (remotecfg != null) {
            RemoteConfig.ExternalContentInterval outModel = remotecfg.getExContentIntrval();
            
            switch (index) {
                case 0:
                    return (long)TimeUnit.MINUTES.toMillis(AppConfig.INSTANCE.getRemoteConfig().getFunValidInterval().scan);
                case 5:
                    return 120000; // 2 minutes
                case 6:
                    // Remote values are in minutes, so autoBoost 30 gives 30 * 60000 = 1800000 ms.
                    // The long literal keeps the product in long arithmetic.
                    return outModel.autoBoost * 60000L;
                case 7:
                    return outModel.wifi * 60000L;
                case 8:
                    return outModel.batteryLow * 60000L;
                case 9:
                    return outModel.install * 60000L;
                case 10:
                    return outModel.chargeReport * 60000L;
                case 11:
                    return outModel.battery80 * 60000L;
                case 12:
                    return outModel.update * 60000L;
                case 13:
                    return 300000;
                case 14:
                    return 600000;
                case 16:
                    return TimeUnit.MINUTES.toMillis(60);
                case 17:
                    return TimeUnit.MINUTES.toMillis(10);
                case 18:
                    return TimeUnit.MINUTES.toMillis(50);
                case 19:
                    return TimeUnit.DAYS.toMillis(3);
                case 22:
                    return TimeUnit.MINUTES.toMillis(5);
                case 23:
                    return TimeUnit.MINUTES.toMillis(5);
                case 24:
                    return TimeUnit.HOURS.toMillis(48);
                case 25:
                    return TimeUnit.HOURS.toMillis(48);
                default:
                    // Indices 1–4, 15, 20, 21 and any other unlisted index wait 15 minutes.
                    return 900000;
            }
        } else {
            return 900000;
        }
    }

    public static void saveRefreshTime(int index) {
        SharedStore.putLong(keyPrefix + keyFor(index), System.currentTimeMillis());
    }

    /**
     * 对应索引的缓存是否有效
     * @param index 缓存索引
     * @return 是则为true
     */
    public static boolean isCacheValid(int index) {
        // Makes the same comparison as isFresh, but against the prefixed key that saveRefreshTime
        // writes.
        return (System.currentTimeMillis() - readTimestamp(index)) < intervalFor(index);
    }

    /** 对应索引的缓存还剩多久失效（毫秒），已失效为 0 */
    public static long remainingCooldown(int index) {
        // For index 5 (120000 ms), 30000 ms elapsed leaves 90000, while 200000 ms elapsed gives
        // max(0, -80000) = 0.
        return Math.max(0, intervalFor(index) - (System.currentTimeMillis() - readTimestamp(index)));
    }

    public static long readLastTime(int index) {
        return SharedStore.getLong(keyFor(index));
    }

    public static void writeTimestamp(int index, long timestamp) {
        SharedStore.putLong(keyFor(index), timestamp);
    }

    public static void resetAll() {
        // A zero timestamp makes the elapsed time equal the current epoch millis, which exceeds
        // every interval here, so isFresh turns false for these indices. Prefixed timestamps are
        // left unchanged.
        writeTimestamp(1, 0);
        writeTimestamp(2, 0);
        writeTimestamp(3, 0);
        writeTimestamp(4, 0);
        writeTimestamp(14, 0);
        writeTimestamp(15, 0);
        writeTimestamp(21, 0);
    }    
}
