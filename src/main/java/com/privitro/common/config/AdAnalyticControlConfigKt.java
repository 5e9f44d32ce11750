/*
 * Parses a JSON string into an AdAnalyticControlConfig with Gson, returning null instead of
 * throwing when parsing fails or yields no object.
 */
package com.privitro.common.config;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import zw.internal.Preconditions;

/*
 *     desc   : 解析广告统计控制配置
 */
public final class AdAnalyticControlConfigKt {
    public static final AdAnalyticControlConfig buildAdAnalyticControlConfig(String jsonStr) {
        // A null jsonStr fails this precondition before any parsing; only exceptions thrown after
        // this point become a null result.
        Preconditions.checkNotNull(jsonStr, StringDecoder.decode(""));
        try {
            AdAnalyticControlConfig adAnalyticControlConfig = new Gson().fromJson(jsonStr, AdAnalyticControlConfig.class);
            if (adAnalyticControlConfig != null) {
                return adAnalyticControlConfig;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
