/*
 * Holds the single title text view of a section header row, which ButterKnife binds from the item
 * layout in the constructor.
 */
package com.cc.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linglong.weather.clear.R;

class SettingTitleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_title_tv)
    TextView itemTitleTv;
    public SettingTitleHolder(View titleView) {
        super(titleView);
        ButterKnife.bind(this,titleView);
    }
}
