/*
 * Holds the current ad analytics control config in memory and answers per-unit queries against it.
 * Calling updateConfig replaces the config and then persists a trimmed copy to SharedStore. That
 * copy is the reference the next update compares against, so a unit's random sampling result stays
 * stable until its enable flag or sample percent changes. The whitelist and blacklist queries read
 * only the in-memory config. They return false or change nothing until updateConfig has been given
 * a non-null config.
 */
package com.privitro.sdk;

import com.privitro.common.config.AdAnalyticControlConfig;
import com.privitro.common.config.AdAnalyticControlConfigKt;
import com.privitro.common.config.AdUnit;
import com.google.gson.Gson;
import com.vallelia.cleaner.StringDecoder;

import java.util.HashSet;
import java.util.Map;

import zw.internal.Preconditions;
import zw.random.RandomHolder;
import app.storage3.SharedStore;

/**
 * @desc: 广告统计控制配置
 */
public final class AdAnalyticsReporter {
    /**
     * Null until updateConfig runs. Every query treats null, or a config with enable false, as no
     * control at all.
     */
    private static AdAnalyticControlConfig analyticConfig = null;

    /**
     * SharedStore key under which the trimmed copy of the last applied config is saved.
     */
    private static final String storageKey = StringDecoder.decode("");
    
    public static final void updateConfig(AdAnalyticControlConfig config) {
        // The assignment happens even for null; applyConfig then does nothing, so the stored copy
        // is kept.
        analyticConfig = config;
        applyConfig();
    }
    
    private static final void applyConfig() {
        AdAnalyticControlConfig adAnalyticControlConfig = analyticConfig;
        if (adAnalyticControlConfig != null) {
            // A globally disabled config clears the stored copy. After it is enabled again, every
            // unit is sampled afresh.
            if (!adAnalyticControlConfig.getEnable()) {
                SharedStore.putString(storageKey, "");
                return;
            }
            String savedJson = SharedStore.getString(storageKey);
            AdAnalyticControlConfig buildAdAnalyticControlConfig;
            // No saved copy means oldItem is null for every unit, so each enabled unit draws a new
            // sample.
            if (savedJson == null || savedJson.length() == 0) {
                buildAdAnalyticControlConfig = null;
            } else {
                buildAdAnalyticControlConfig = AdAnalyticControlConfigKt.buildAdAnalyticControlConfig(savedJson);
            }
            Map<String, AdUnit> unitList = adAnalyticControlConfig.getUnitList();
            if (unitList != null) {
                for (Map.Entry<String, AdUnit> it : unitList.entrySet()) {
                    Map<String, AdUnit> oldUnitList;
                    // Takes the stored unit with the same key, if there is one. A unit that was
                    // missing last time, or whose enable flag or sample percent has changed, is
                    // drawn again.
                    AdUnit oldItem = buildAdAnalyticControlConfig != null && (oldUnitList = buildAdAnalyticControlConfig.getUnitList()) != null ? oldUnitList.get(it.getKey()) : null;
                    // 旧配置缺失或采样参数变化时重新抽样
                    boolean z = buildAdAnalyticControlConfig == null || oldItem == null || oldItem.getEnable() != it.getValue().getEnable() || oldItem.getSamplePercent() != it.getValue().getSamplePercent();
                    // Only enabled units get sampleHit assigned here; a disabled unit keeps
                    // whatever value it was parsed with.
                    if (it.getValue().getEnable()) {
                        if (z) {
                            // A unit is in the sample when the random draw is at most
                            // samplePercent. For example, with samplePercent 30, draws 1 through
                            // 30 hit.
                            boolean isHit = RandomHolder.INSTANCE.nextInt(1, 101) <= it.getValue().getSamplePercent();
                            it.getValue().setSampleHit(isHit);
                        } else {
                            // Reuses the stored decision, so an unchanged unit keeps the same
                            // in-or-out result across config updates.
                            it.getValue().setSampleHit(oldItem == null ? false : oldItem.getSampleHit());
                        }
                    }
                }
            }
            Gson gson = new Gson();
            // Round-tripping through JSON yields separate objects, so clearing the lists below
            // does not alter the in-memory analyticConfig that the queries read.
            String newJson = gson.toJson(adAnalyticControlConfig);
            Preconditions.checkNotEmpty(newJson, StringDecoder.decode(""));

            AdAnalyticControlConfig config = AdAnalyticControlConfigKt.buildAdAnalyticControlConfig(newJson);
            // If the round trip fails to parse, nothing is stored and any previous saved copy
            // remains.
            if (config == null) {
                return;
            }
            Map<String, AdUnit> unitList2 = config.getUnitList();
            if (unitList2 != null) {
                for (Map.Entry<String, AdUnit> it2 : unitList2.entrySet()) {
                    // The saved copy drops both lists; the later comparison reads only each unit's
                    // enable flag, sample percent and hit.
                    it2.getValue().setEventWhiteList(null);
                    it2.getValue().setPropertyBlackList(null);
                }
            }
            SharedStore.putString(storageKey, gson.toJson(config));
        }
    }

    // 获取属性黑名单
    private static final HashSet<String> getBlackList(String str) {
        HashSet<String> hashSet;
        // Returns the unit's property blacklist only when the global config and the unit are both
        // enabled, and null otherwise. Unlike the whitelist check, it does not require the unit to
        // be sampled in.
        AdAnalyticControlConfig adAnalyticControlConfig = analyticConfig;
        if (adAnalyticControlConfig == null) {
            return null;
        }
        if (!adAnalyticControlConfig.getEnable()) {
            adAnalyticControlConfig = null;
        }
        if (adAnalyticControlConfig == null) {
            return null;
        }
        Map<String, AdUnit> unitList = adAnalyticControlConfig.getUnitList();
        if (unitList == null) {
            return null;
        }
        AdUnit adUnit = unitList.get(str);
        if (adUnit == null) {
            return null;
        }
        if (!adUnit.getEnable()) {
            adUnit = null;
        }
        if (adUnit == null || (hashSet = adUnit.getPropertyBlackList()) == null) {
            return null;
        }
        return hashSet;
    }

    // 判断事件是否在广告单元的白名单中
    public static final boolean isEventWhitelisted(String eventKey, String unitKey) {
        Preconditions.checkNotNull(eventKey, StringDecoder.decode(""));
        Preconditions.checkNotNull(unitKey, StringDecoder.decode(""));

        // Returns true only when the global config is enabled, the unit exists, is enabled and
        // sampled in, and its whitelist contains eventKey. Every other path returns false,
        // including a null whitelist.
        AdAnalyticControlConfig adAnalyticControlConfig = analyticConfig;
        if (adAnalyticControlConfig != null) {
            if (!adAnalyticControlConfig.getEnable()) {
                adAnalyticControlConfig = null;
            }
            if (adAnalyticControlConfig != null) {
                Map<String, AdUnit> unitList = adAnalyticControlConfig.getUnitList();
                if (unitList != null) {
                    AdUnit adUnit = unitList.get(unitKey);
                    if (adUnit != null && adUnit.getEnable() && adUnit.getSampleHit()) {
                        HashSet<String> eventWhiteList = adUnit.getEventWhiteList();
                        if (eventWhiteList != null && eventWhiteList.contains(eventKey)) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
        }
        return false;
    }
    
    // 从属性表中移除黑名单中的属性
    public static final void removeBlacklistedProperties(Map<String, Object> map, String unitKey) {
        Preconditions.checkNotNull(map, StringDecoder.decode(""));
        Preconditions.checkNotNull(unitKey, StringDecoder.decode(""));
        
        // The map is changed in place. With no applicable blacklist it is left untouched.
        Iterable blackList = getBlackList(unitKey);
        if (blackList != null) {
            for (String key : (Iterable<String>) blackList) {
                // Each blacklisted key is removed only if it is present, so a key missing from the
                // map is simply skipped.
                if (map.containsKey(key)) {
                    map.remove(key);
                }
            }
        }
    }
}
