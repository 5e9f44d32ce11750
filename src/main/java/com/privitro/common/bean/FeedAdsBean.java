package com.privitro.common.bean;

/**
 * 一类广告（FeedAds）的广告位配置
 */
public class FeedAdsBean extends ConfigBean {
}
