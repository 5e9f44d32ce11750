/*
 * Groups the cache locations of one app, identified by package name, with the app's display name.
 * The path list is stored as passed in, not copied.
 */
package com.v.junk.bean.cachepaths;

import java.util.List;

/**
 * 一个应用（按包名）的全部缓存路径
 */
public class AppCachePath {
    private String pkgName;
    private String appName;
    private List<CachePath> paths;

    public AppCachePath(String pkgName, String appName, List<CachePath> paths) {
        this.pkgName = pkgName;
        this.appName = appName;
        this.paths = paths;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public List<CachePath> getPaths() {
        return paths;
    }
}
