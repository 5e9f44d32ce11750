/*
 * Row holder for one app's cache group in the junk list. It looks up its four views once at
 * construction and fills them from a CacheGroupItem on each bind, loading the icon with Glide and
 * formatting the byte size for display.
 */
package com.mf.mainfunctions.modules.mireria.recyclerview.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.b.common.util.FileSizeFormatter;
import com.bumptech.glide.Glide;
import com.mf.mainfunctions.R;
import com.v.junk.bean.mireria.CacheGroupItem;

public class AppCacheViewHolder extends BaseJunkViewHolder<CacheGroupItem> {

    public ImageView appIcon;
    public TextView tvAppName;
    public TextView tvSize;
    public CheckBox cbTitleCheck;

    public AppCacheViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        // Views are resolved once here, so each bind only sets values; the layout must contain
        // these four ids or the fields stay null.
        appIcon = itemView.findViewById(R.id.app_icon);
        tvAppName = itemView.findViewById(R.id.tv_app_name);
        tvSize = itemView.findViewById(R.id.tv_size);
        cbTitleCheck = itemView.findViewById(R.id.cb_title_check);

    }

    @Override
    public void onBindViewHolder(@NonNull BaseJunkViewHolder viewHolder, CacheGroupItem data, int position) {

        // Glide loads the icon into appIcon asynchronously, bound to the item view's context.
        Glide.with(itemView.getContext()).load(data.getIcon()).into(appIcon);
        tvAppName.setText(data.getName());
        tvSize.setText(FileSizeFormatter.format(itemView.getContext(), data.getSize()));
        // The checkbox is set from the item on every bind, so a recycled row never keeps the check
        // state of the item it showed before.
        cbTitleCheck.setChecked(data.isChecked());
    }
}
