/*
 * Holds a global analytics on/off flag and per-unit analytics controls keyed by string.
 */
package com.privitro.common.config;

import java.util.Map;

/**
 * 广告统计控制配置
 */
public class AdAnalyticControlConfig {
    private boolean enable;
    private Map<String, AdUnit> unitList;

    public boolean getEnable() {
        return enable;
    }

    public Map<String, AdUnit> getUnitList() {
        return unitList;
    }
}
