/*
 * Binds a HeaderItem by putting its title into the row's single TextView; the item passed in must
 * be a HeaderItem or the cast throws.
 */
package com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.b.common.bean.BaseItemBean;
import com.mf.mainfunctions.R;

import virus.model.HeaderItem;

public class TitleHolder extends BaseItemViewHolder {
    private TextView tvTitle;

    public TitleHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, BaseItemBean item, int pos) {
        HeaderItem data = (HeaderItem) item;
        tvTitle.setText(data.getTitle());
    }
}
