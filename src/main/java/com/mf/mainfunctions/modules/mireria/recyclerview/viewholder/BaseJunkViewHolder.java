/*
 * Common base for junk list row holders, typed by the JunkItem subclass each one binds; each
 * subclass fills its own views in onBindViewHolder.
 */
package com.mf.mainfunctions.modules.mireria.recyclerview.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.mf.mainfunctions.base.BaseViewHolder;
import com.v.junk.bean.mireria.JunkItem;

public abstract  class BaseJunkViewHolder<T extends JunkItem> extends BaseViewHolder {
    public BaseJunkViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Receives the holder, the item and its adapter position; the subclasses here bind only
     * through their own view fields.
     */
    public abstract void onBindViewHolder(@NonNull BaseJunkViewHolder viewHolder, T data, int position);
}
