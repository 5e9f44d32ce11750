/*
 * Pairs a fixed index and listener source with an item bean that can be attached later. The index
 * and source are final, while the item stays null until setItem is called and can be replaced.
 */
package com.privitro;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.vallelia.cleaner.StringDecoder;

public final class ItemWrapper {
    private final int index;
    private final AdListener source;

    private ItemBean item;

    public ItemWrapper(int index, @NonNull AdListener source) {
        this.index = index;
        this.source = source;
    }

    public final void setItem(ItemBean itemBean) {
        this.item = itemBean;
    }

    public final int getIndex() {
        return this.index;
    }

    @NonNull
    public final AdListener getSource() {
        return this.source;
    }


    public final ItemBean getItem() {
        return this.item;
    }

    @Override
    public String toString() {
        // Builds the text from decoded literals around the index and source. The item is left out.
        return StringDecoder.decode("") +
                this.index + StringDecoder.decode("") +
                this.source +
                ")";
    }
}
