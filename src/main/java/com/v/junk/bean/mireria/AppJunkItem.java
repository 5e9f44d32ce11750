/*
 * Junk under one app's directory, keyed by package name. The app name is kept as the inherited
 * item name.
 */
package com.v.junk.bean.mireria;

/**
 * 一个应用目录下的垃圾
 */
public class AppJunkItem extends CacheGroupItem {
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
}
