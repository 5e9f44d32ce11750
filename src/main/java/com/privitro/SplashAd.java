/*
 * Reads the saved ads config and initializes each ad platform it lists through the ad SDK manager;
 * with no config or no vendor list, no platform is initialized.
 */
package com.privitro;

import android.content.Context;

import com.privitro.common.bean.VendorBean;
import com.privitro.common.config.PriviTroConfig;

import zw.adsdk.AdSdkManager;

/**
 * 广告初始化入口：读取广告配置并初始化配置里的各广告平台
 */
public final class SplashAd {
    private SplashAd() {
    }

    public static void init(Context context) {
        // Must run before getVendorBean, which only returns what this call loaded.
        PriviTroConfig.initAllConfig(context);
        VendorBean vendors = PriviTroConfig.getVendorBean();
        if (vendors != null && vendors.getVendorList() != null) {
            AdSdkManager.getInstance().initVendors(vendors.getVendorList());
        }
    }
}
