/*
 * Holds one ad unit's analytics control: an on/off flag, a sample percentage, whether this unit
 * was sampled in, an event allow list and a property block list.
 */
package com.privitro.common.config;

import java.util.HashSet;

/**
 * 一个广告单元的统计控制：开关、采样比例和命中、事件白名单、属性黑名单
 */
public class AdUnit {
    private boolean enable;
    private int samplePercent;
    /**
     * Unlike enable and samplePercent, this flag and the two sets have setters, so they can change
     * after the object is built.
     */
    private boolean sampleHit;
    private HashSet<String> eventWhiteList;
    private HashSet<String> propertyBlackList;

    public boolean getEnable() {
        return enable;
    }

    public int getSamplePercent() {
        return samplePercent;
    }

    public boolean getSampleHit() {
        return sampleHit;
    }

    public void setSampleHit(boolean sampleHit) {
        this.sampleHit = sampleHit;
    }

    public HashSet<String> getEventWhiteList() {
        return eventWhiteList;
    }

    public void setEventWhiteList(HashSet<String> eventWhiteList) {
        this.eventWhiteList = eventWhiteList;
    }

    public HashSet<String> getPropertyBlackList() {
        return propertyBlackList;
    }

    public void setPropertyBlackList(HashSet<String> propertyBlackList) {
        this.propertyBlackList = propertyBlackList;
    }
}
