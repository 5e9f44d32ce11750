package com.privitro.common.bean;

/**
 * 一类广告（InterstitialAd）的广告位配置
 */
public class InterstitialAdBean extends ConfigBean {
}
