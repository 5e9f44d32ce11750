/*
 * A plain RecyclerView.ViewHolder with no extra state, usable directly or as a base for other
 * holders.
 */
package com.mf.mainfunctions.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
