/*
 * Parses a JSON string into an AdCommonCloudConfig with Gson. Malformed input or empty input gives
 * null instead of an exception.
 */
package com.privitro.common.config;

import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import zw.internal.Preconditions;

/*
 *     desc   : 解析广告通用云控配置
 */
public final class AdCommonCloudConfigKt {
    public static final AdCommonCloudConfig buildAdCommonCloudConfig(String jsonStr) {
        // Null input is rejected by this check; a Gson failure after it is caught and returned as
        // null.
        Preconditions.checkNotNull(jsonStr, StringDecoder.decode(""));
        try {
            AdCommonCloudConfig adCommonCloudConfig = new Gson().fromJson(jsonStr, AdCommonCloudConfig.class);
            if (adCommonCloudConfig != null) {
                return adCommonCloudConfig;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
