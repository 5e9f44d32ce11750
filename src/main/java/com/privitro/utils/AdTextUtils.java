/*
 * Tracks a click as one event with four string arguments, each a decoded prefix joined to a value;
 * a null adId, type or fromSource becomes the text "null".
 */
package com.privitro.utils;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/**
 * 内容信息流里广告的点击记录（价格、广告位 id、类型、来源）
 */
public final class AdTextUtils {

    private AdTextUtils() {
    }

    public static void recordClick(int ecpm, String adId, String type, String fromSource) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + ecpm, StringDecoder.decode("") + adId,
                StringDecoder.decode("") + type, StringDecoder.decode("") + fromSource);
    }
}
