/*
 * Row holder for a single cache entry in the junk list. It resolves its views at construction and
 * binds the name, the formatted cache size and the checked state from a CacheDetailItem.
 */
package com.mf.mainfunctions.modules.mireria.recyclerview.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.b.common.util.FileSizeFormatter;
import com.mf.mainfunctions.R;
import com.v.junk.bean.mireria.CacheDetailItem;

/**
 * 缓存 item
 */
public class CacheDetailViewHolder extends BaseJunkViewHolder<CacheDetailItem> {
    public ImageView appIcon;
    public TextView tvAppName;
    public TextView tvSize;
    public CheckBox cbTitleCheck;

    public CacheDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        // Lookups happen once per holder, so rebinding a recycled row costs no view search.
        appIcon = itemView.findViewById(R.id.app_icon);
        tvAppName = itemView.findViewById(R.id.tv_app_name);
        tvSize = itemView.findViewById(R.id.tv_size);
        cbTitleCheck = itemView.findViewById(R.id.cb_title_check);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseJunkViewHolder viewHolder, CacheDetailItem data, int position) {

        tvAppName.setText(data.getName());
        // Shows getCacheSize of the item, turned into readable text with the item view's context.
        tvSize.setText(FileSizeFormatter.format(itemView.getContext(), data.getCacheSize()));
        // Reapplied on every bind, so a recycled row always reflects the current item's selection.
        cbTitleCheck.setChecked(data.isChecked());
    }
}
