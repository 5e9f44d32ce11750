/*
 * One app's cache entry. The app name is stored as the inherited name, and setDetails replaces the
 * children with cache detail items whose sizes then make up this entry's size.
 */
package com.v.junk.bean.mireria;

import java.util.List;

/**
 * 一个应用的缓存，详情为各缓存目录
 */
public class AppCacheItem extends CacheGroupItem {
    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAppName(String appName) {
        setName(appName);
    }

    public void setDetails(List<CacheDetailItem> details) {
        // A null list just clears the children.
        replaceList(details);
    }
}
