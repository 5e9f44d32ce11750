/*
 * Singleton that reads the feed switch from the ads config and holds one shared list of Baidu
 * content-feed entries. Callers read and change the list returned by getCache directly, so every
 * user of INSTANCE works on the same list, and no locking is done here.
 */
package zw.feedad;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.privitro.common.config.PriviTroConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流开关：开启时结果页走带自有广告的信息流；百度内容流里的广告条目先放进缓存，由自有广告位使用。
 */
public final class AdSwitch {
    public static final AdSwitch INSTANCE = new AdSwitch();

    private final List<IBasicCPUData> cache = new ArrayList<>();

    private AdSwitch() {
    }

    /** The feed switch of the ads config; off when there is none. */
    public FeedSwitch getConfig() {
        analytics.AdConfig config = PriviTroConfig.getAdConfig();
        // Falls back to FeedSwitch.OFF, whose enabled flag keeps its default false, when the
        // config or its feed switch is missing.
        return config != null && config.getFeedSwitch() != null ? config.getFeedSwitch() : FeedSwitch.OFF;
    }

    public List<IBasicCPUData> getCache() {
        return cache;
    }

    public static class FeedSwitch {
        static final FeedSwitch OFF = new FeedSwitch();

        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
