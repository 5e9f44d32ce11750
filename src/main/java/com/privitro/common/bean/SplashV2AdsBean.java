package com.privitro.common.bean;

/**
 * 一类广告（SplashV2Ads）的广告位配置
 */
public class SplashV2AdsBean extends ConfigBean {
}
