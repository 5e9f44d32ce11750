/*
 * Builds a one-element JSON array string holding the personal_ads_type name/value pair, with value
 * "1" when personalized and "0" otherwise.
 */
package com.privitro.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Pangle init "data" parameter.
 */
public final class TtConfigUtils {
    private TtConfigUtils() {
    }

    /** Pangle's personalisation setting: personal_ads_type "1" on, "0" off. */
    public static String buildData(boolean personalized) {
        try {
            JSONObject item = new JSONObject();
            item.put("name", "personal_ads_type");
            item.put("value", personalized ? "1" : "0");
            return new JSONArray().put(item).toString();
        } catch (Exception e) {
            return "[]";
        }
    }
}
