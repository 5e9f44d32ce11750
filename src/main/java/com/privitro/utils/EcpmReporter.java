package com.privitro.utils;

import com.vallelia.cleaner.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容流（百度）广告展示的 eCPM 上报
 */
public final class EcpmReporter {
    private EcpmReporter() {
    }

    /** Reports a show of a content-feed ad unit: its eCPM, the unit, the kind and where the feed is. */
    public static void report(int ecpm, String id, String type, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), ecpm);
        map.put(StringDecoder.decode(""), id);
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), source);
        AdStatsReporter.record(StringDecoder.decode(""), id, map);
    }
}
