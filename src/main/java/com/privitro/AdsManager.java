package com.privitro;

import android.content.Context;

import com.privitro.common.config.PriviTroConfig;
import com.privitro.utils.AdUtils;

/**
 * 广告配置的预加载
 */
public final class AdsManager {
    private AdsManager() {
    }

    /** Loads the saved ads config and marks its placements for preloading; without a config, ads stay off. */
    public static void preload(Context context) {
        PriviTroConfig.initAllConfig(context);
        AdUtils.preload();
    }
}
