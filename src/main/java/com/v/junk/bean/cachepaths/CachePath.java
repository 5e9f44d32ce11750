/*
 * Pairs a cache's name with its list of path strings. The list is kept as given, so the caller's
 * later changes show through.
 */
package com.v.junk.bean.cachepaths;

import java.util.List;

/**
 * 一项缓存：名称和它在存储根目录下的相对路径
 */
public class CachePath {
    private String cacheName;
    private List<String> pathArr;

    public CachePath(String cacheName, List<String> pathArr) {
        this.cacheName = cacheName;
        this.pathArr = pathArr;
    }

    public String getCacheName() {
        return cacheName;
    }

    public List<String> getPathArr() {
        return pathArr;
    }
}
