/*
 * Base of every junk list row, holding a name, a size, a checked flag and an expanded flag.
 * Subclasses override getItemType to report their kind. setSelected is another name for
 * setChecked.
 */
package com.v.junk.bean.mireria;

/**
 * 垃圾列表中的一项：名称、大小、是否勾选、是否展开
 */
public class JunkItem {
    private String name;
    private long size;
    private boolean checked;
    private boolean expanded;

    /** 列表类型：1 分组标题，2 应用/文件夹，3 缓存详情，4 头部，5 广告 */
    public int getItemType() {
        // A plain JunkItem reports 3, the same type as a cache detail row.
        return 3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        // Goes through setChecked, so a subclass override such as CacheGroupItem's cascade also
        // runs from here.
        setChecked(selected);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
