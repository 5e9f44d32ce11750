package com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.bean.BaseItemBean;

/** A row of the antivirus result list; each kind binds its own item. */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {

    public BaseItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(@NonNull BaseItemViewHolder holder, BaseItemBean data, int position);
}
