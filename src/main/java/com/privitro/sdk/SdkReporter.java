/*
 * Records an exposure event. The placement, id and ad type id go into a fresh map under decoded
 * keys. When a placement is given, its blacklisted properties are taken out, and the map is then
 * sent through the analytics proxy.
 */
package com.privitro.sdk;

import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告曝光上报
 */
public final class SdkReporter {
    private SdkReporter() {
    }

    public static void reportExposure(String placement, String id, String adTypeId) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), placement);
        map.put(StringDecoder.decode(""), id);
        map.put(StringDecoder.decode(""), adTypeId);
        if (placement != null) AdAnalyticsReporter.removeBlacklistedProperties(map, placement);
        AnalyticsProxy.getAnalytics().record(StringDecoder.decode(""), map);
    }
}
