/*
 * Holds the click-monitoring control part of the common cloud ad config.
 */
package com.privitro.common.config;

/**
 * 广告通用云控配置：点击监控限制
 */
public class AdCommonCloudConfig {
    private AdClickMonitoringControlConfig clickMonitoring;

    public AdClickMonitoringControlConfig getClickMonitoring() {
        return clickMonitoring;
    }
}
