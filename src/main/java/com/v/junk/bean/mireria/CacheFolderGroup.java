/*
 * Leftover cache folders of an app, named after the app, with cache detail items as children.
 */
package com.v.junk.bean.mireria;

import java.util.List;

/**
 * 一个（已卸载）应用留下的缓存目录
 */
public class CacheFolderGroup extends CacheGroupItem {

    public void setAppName(String appName) {
        setName(appName);
    }

    public void setItems(List<CacheDetailItem> items) {
        replaceList(items);
    }
}
