package com.su.bs.ui.activity;

/**
 * 带广告页面的基类（插屏广告见 BaseActivity.updateInterAd）
 */
public abstract class BaseAdActivity extends BaseFeatureActivity {
    /** 广告位上报用的页面标记 */
    protected String adsTag;
}
