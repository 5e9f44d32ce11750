package com.b.common.bean;

import java.io.Serializable;

/** An item of a multi-type list: the adapter picks the view type from {@link #getItemType()}. */
public abstract class BaseItemBean implements Serializable {

    public abstract int getItemType();
}
