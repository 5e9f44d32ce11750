/*
 * Holds the ad platform list read from the vendorList key, each entry with a platform name and its
 * app ids, token and app name; SplashAd.init passes the list to the ad SDK manager.
 */
package com.privitro.common.bean;

import java.util.List;

import zw.json.JsonKey;

/**
 * 广告平台列表：每个平台的名称和应用 id/key
 */
public class VendorBean {
    @JsonKey("vendorList")
    private List<VendorListBean> vendorList;

    /**
     * Null when the JSON has no vendorList; SplashAd.init checks for that before initializing any
     * platform.
     */
    public List<VendorListBean> getVendorList() {
        return vendorList;
    }

    public static class VendorListBean {
        /**
         * vendorName starts empty rather than null when the key is absent; the other strings stay
         * null.
         */
        @JsonKey("vendorName")
        private String vendorName = "";
        @JsonKey("appId")
        private String appId;
        @JsonKey("appId1")
        private String appId1;
        @JsonKey("appId2")
        private String appId2;
        @JsonKey("token")
        private String token;
        @JsonKey("appName")
        private String appName;

        public String getVendorName() {
            return vendorName;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppId1() {
            return appId1;
        }

        public String getAppId2() {
            return appId2;
        }

        public String getToken() {
            return token;
        }

        public String getAppName() {
            return appName;
        }
    }
}
