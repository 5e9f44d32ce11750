/*
 * Holds the views of one content row (label, switch, divider and version text), which ButterKnife
 * binds from the item layout ids in the constructor so the adapter can fill them.
 */
package com.cc.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linglong.weather.clear.R;

class SettingContentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_content_tv)
    TextView itemContentTv;
    @BindView(R.id.switch_view)
    Switch switchView;
    @BindView(R.id.item_content_line)
    View itemContentLine;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    public SettingContentHolder(View contentView) {
        super(contentView);
        ButterKnife.bind(this, contentView);
    }
}
