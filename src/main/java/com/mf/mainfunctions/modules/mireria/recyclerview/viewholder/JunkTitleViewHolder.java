/*
 * Group title row of the junk list. It shows a JunkGroup's title, formatted total size and checked
 * state, plus an arrow that reflects whether the group is expanded.
 */
package com.mf.mainfunctions.modules.mireria.recyclerview.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.b.common.util.FileSizeFormatter;
import com.mf.mainfunctions.R;
import com.v.junk.bean.mireria.JunkGroup;

public class JunkTitleViewHolder extends BaseJunkViewHolder<JunkGroup> {

    public TextView tvTitle;
    public ImageView ivExpand;
    public TextView tvSize;
    public CheckBox cbTitleCheck;

    /**
     * Views are looked up once here, so later binds only assign values.
     */
    public JunkTitleViewHolder(View itemView) {
        super(itemView);
        initView();

    }

    private void initView() {
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivExpand = itemView.findViewById(R.id.iv_expand);
        tvSize = itemView.findViewById(R.id.tv_size);
        cbTitleCheck = itemView.findViewById(R.id.cb_title_check);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseJunkViewHolder viewHolder, JunkGroup data, int position) {
        tvTitle.setText(data.getTitle());
        tvSize.setText(FileSizeFormatter.format(itemView.getContext(), data.getSize()));
        // Reset on every bind, because holders are reused across different groups.
        cbTitleCheck.setChecked(data.isChecked());
        // The arrow points up when the group is expanded and down when it is collapsed.
        ivExpand.setImageResource(data.isExpanded() ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
    }


}
