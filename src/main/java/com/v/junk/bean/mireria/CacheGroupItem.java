/*
 * A junk list item that can hold child items, with size and checked state flowing through the
 * tree. A parent's size is the sum of its children's sizes. Checking a parent checks every item
 * below it.
 */
package com.v.junk.bean.mireria;

import java.util.ArrayList;
import java.util.List;

/**
 * 带子项的垃圾项（应用缓存、文件夹等）；有子项时大小为子项之和
 */
public class CacheGroupItem extends JunkItem {
    /**
     * Final: it changes only through replaceList or through the live list that getList returns.
     */
    private final List<CacheGroupItem> list = new ArrayList<>();
    private Object icon;

    @Override
    public int getItemType() {
        return 2;
    }

    public List<CacheGroupItem> getList() {
        return list;
    }

    protected void replaceList(List<? extends CacheGroupItem> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }

    @Override
    public long getSize() {
        // A leaf uses the size set on it; once children exist, that stored size is ignored. For
        // example, children of 100 and 250 give 350 whatever setSize stored.
        if (list.isEmpty()) {
            return super.getSize();
        }
        long size = 0;
        for (CacheGroupItem item : list) {
            size += item.getSize();
        }
        return size;
    }

    /** 勾选的大小 */
    public long getTotalSize() {
        if (list.isEmpty()) {
            // A leaf counts only if it is checked; a parent's own flag is not consulted. For
            // example, a checked child of 100 and an unchecked child of 250 give 100.
            return isChecked() ? super.getSize() : 0;
        }
        long size = 0;
        for (CacheGroupItem item : list) {
            size += item.getTotalSize();
        }
        return size;
    }

    @Override
    public void setChecked(boolean checked) {
        // Cascades down the whole tree. Children added afterwards keep their own state.
        super.setChecked(checked);
        for (CacheGroupItem item : list) {
            item.setChecked(checked);
        }
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }
}
