package com.privitro.utils;

import androidx.annotation.Nullable;

import com.privitro.common.config.PriviTroConfig;
import com.re.co.b.PlanC;
import com.vallelia.cleaner.StringDecoder;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.storage3.SharedStore;

/**
 * 广告配置里按编号下发的计划参数（优先于应用配置），以及按编号的一次性标记：
 * 参数开启的编号立起标记，用掉后在它的静默时间（秒）内不再立起。新安装没有广告配置，标记都不立。
 */
public final class AdUtils2 {
    private AdUtils2() {
    }

    @Nullable
    public static PlanC.ParamsBean getParams(int planCode) {
        Map<String, PlanC.ParamsBean> params = PriviTroConfig.getPlanParams();
        return params != null ? params.get(getMessage(planCode)) : null;
    }

    /** The key of the plan code in the ads config. */
    public static String getMessage(int planCode) {
        return String.valueOf(planCode);
    }

    public static boolean hasFlag(int planCode) {
        PlanC.ParamsBean params = getParams(planCode);
        if (params == null || !params.isEnabled()) return false;
        long last = SharedStore.getLong(key(planCode));
        return last == 0L || System.currentTimeMillis() - last >= TimeUnit.SECONDS.toMillis(params.getSilenceTime());
    }

    public static void clearFlag(int planCode) {
        SharedStore.putLong(key(planCode), System.currentTimeMillis());
    }

    /** Whether the plan holds the ad back now (its marker is up). */
    public static boolean isInCooldown(int planCode) {
        return hasFlag(planCode);
    }

    /** Takes the marker down for the plan's silence time. */
    public static void setCooldown(int planCode) {
        clearFlag(planCode);
    }

    private static String key(int planCode) {
        return StringDecoder.decode("") + planCode;
    }
}
