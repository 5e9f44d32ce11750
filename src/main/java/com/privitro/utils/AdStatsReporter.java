/*
 * Builds analytics maps for ad show and bid results and sends them through record, which takes out
 * the unit's blacklisted properties before recording. Each report method puts its arguments into a
 * fresh map under decoded keys. The event name is decoded too, except in the feed overload, where
 * the caller supplies it. lookup and describe are small helpers for the values passed in.
 */
package com.privitro.utils;

import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.privitro.AdListener;
import com.privitro.sdk.AdAnalyticsReporter;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import tuples.Tuples;

/**
 * 广告展示与竞价结果的统计上报
 */
public final class AdStatsReporter {
    private AdStatsReporter() {
    }

    /** The network's (type, name) of an ad type id. */
    public static Tuples.Tag<String, String> lookup(String adTypeId) {
        // Both parts of the returned tag are the given id: lookup(x) gives the tag (x, x).
        return Tuples.tag(adTypeId, adTypeId);
    }

    public static String describe(AdListener source) {
        // A null source gives null rather than a name.
        return source != null ? source.getName() : null;
    }

    /**
     * The float eCPM is boxed into the map as a Float; the placement also serves as the unit whose
     * blacklisted properties record removes.
     */
    public static void report(String placement, String id, String type, String name, float ecpm) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), placement);
        map.put(StringDecoder.decode(""), id);
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), name);
        map.put(StringDecoder.decode(""), ecpm);
        record(StringDecoder.decode(""), placement, map);
    }

    /**
     * Records one bid: the unit's own id, type, name and eCPM next to the winner's id, type, name
     * and price, plus a source string; the placement decides what record removes.
     */
    public static void reportBid(String placement, String id, String type, String name, float ecpm,
                                 String winnerId, String winnerType, String winnerName, float winnerPrice, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), placement);
        map.put(StringDecoder.decode(""), id);
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), name);
        map.put(StringDecoder.decode(""), ecpm);
        map.put(StringDecoder.decode(""), winnerId);
        map.put(StringDecoder.decode(""), winnerType);
        map.put(StringDecoder.decode(""), winnerName);
        map.put(StringDecoder.decode(""), winnerPrice);
        map.put(StringDecoder.decode(""), source);
        record(StringDecoder.decode(""), placement, map);
    }

    /** A click or show of a content-feed ad (Baidu feed items): the event, the unit and its result. */
    public static void report(String event, String placement, String type, boolean cached, long costMillis, int errorCode,
                              String id, String name, String source, int ecpm, boolean bidding) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), placement);
        map.put(StringDecoder.decode(""), type);
        map.put(StringDecoder.decode(""), cached);
        map.put(StringDecoder.decode(""), costMillis);
        map.put(StringDecoder.decode(""), errorCode);
        map.put(StringDecoder.decode(""), id);
        map.put(StringDecoder.decode(""), name);
        map.put(StringDecoder.decode(""), source);
        map.put(StringDecoder.decode(""), ecpm);
        map.put(StringDecoder.decode(""), bidding);
        // Unlike the other overloads, the event name comes from the caller, and ecpm is an int
        // here.
        record(event, placement, map);
    }

    /** Sends the event with the unit's blacklisted properties taken out. */
    static void record(String event, String unit, Map<String, Object> map) {
        // With a null unit nothing is removed and the map is recorded as built; EcpmReporter
        // passes its unit id here as the unit.
        if (unit != null) AdAnalyticsReporter.removeBlacklistedProperties(map, unit);
        AnalyticsProxy.getAnalytics().record(event, map);
    }
}
