/*
 * The list header, item type 4, holding the scanned total in the inherited size field.
 */
package com.v.junk.bean.mireria;

/**
 * 列表头部：扫描到的总大小
 */
public class JunkHeaderItem extends JunkItem {

    @Override
    public int getItemType() {
        return 4;
    }

    public void setTotalSize(long totalSize) {
        setSize(totalSize);
    }
}
