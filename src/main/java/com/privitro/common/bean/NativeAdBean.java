package com.privitro.common.bean;

/**
 * 一类广告（NativeAd）的广告位配置
 */
public class NativeAdBean extends ConfigBean {
}
