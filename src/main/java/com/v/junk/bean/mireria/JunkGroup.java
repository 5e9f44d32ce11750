/*
 * A top-level junk category with a numeric type and a title. It reports item type 1, and setList
 * replaces its children, so its size is the sum of theirs.
 */
package com.v.junk.bean.mireria;

import java.util.List;

/**
 * 一类垃圾：1 应用垃圾，2 应用缓存，3 垃圾文件夹，4 卸载残留
 */
public class JunkGroup<T extends CacheGroupItem> extends CacheGroupItem {
    private int type;
    private String title;

    @Override
    public int getItemType() {
        return 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<T> list) {
        replaceList(list);
    }
}
