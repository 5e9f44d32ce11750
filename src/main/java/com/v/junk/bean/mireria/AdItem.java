/*
 * A list row that only marks an ad slot, reporting item type 5.
 */
package com.v.junk.bean.mireria;

/**
 * 列表中的广告位
 */
public class AdItem extends JunkItem {

    @Override
    public int getItemType() {
        return 5;
    }
}
