/*
 * Maps placement names to PlacementConfig entries; AdsBean holds each of its ad groups as this
 * type and asks it whether a name is present.
 */
package com.privitro.common.bean;

import com.privitro.common.config.PlacementConfig;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ConfigBean {
    private Map<String, PlacementConfig> placementConfigMap;

    /**
     * False while the map has never been set or created, so callers need no null check.
     */
    public boolean containsKey(String name) {
        Map<String, PlacementConfig> configMap = getPlacementConfigMap();
        return configMap != null && configMap.containsKey(name);
    }

    public Map<String, PlacementConfig> getPlacementConfigMap() {
        return placementConfigMap;
    }

    /**
     * Creates a HashMap on the first insert; a duplicate key replaces the earlier config.
     */
    public void putPlacementConfigMap(String key, PlacementConfig value) {
        if (placementConfigMap == null) {
            placementConfigMap = new HashMap<>();
        }
        placementConfigMap.put(key, value);
    }

    /**
     * Swaps in the whole map by reference; null is accepted and makes containsKey false again.
     */
    public void setPlacementConfigMap(Map<String, PlacementConfig> placementConfigMap) {
        this.placementConfigMap = placementConfigMap;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + placementConfigMap +
                '}';
    }
}
