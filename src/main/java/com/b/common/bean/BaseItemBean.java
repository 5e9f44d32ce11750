package com.b.common.bean;

import java.io.Serializable;

/** An item of a multi-type list: the adapter picks the view type from {@link #getItemType()}. */
public abstract class BaseItemBean implements Serializable {

    /** The item's last bound adapter position. */
    private int itemId;

    public abstract int getItemType();

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
