/*
 * Header row of the junk list that shows a single total size, read from a JunkHeaderItem and
 * formatted as a readable file size.
 */
package com.mf.mainfunctions.modules.mireria.recyclerview.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.b.common.util.FileSizeFormatter;
import com.mf.mainfunctions.R;
import com.v.junk.bean.mireria.JunkHeaderItem;

import ad.report.AppContext;

public class JunkHeaderViewHolder extends BaseJunkViewHolder<JunkHeaderItem> {
    private AppCompatTextView junkSize;

    public JunkHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {

        // This holder binds only this one view, so the layout must provide junk_clean_result_size.
        junkSize = itemView.findViewById(R.id.junk_clean_result_size);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseJunkViewHolder viewHolder, JunkHeaderItem data, int position) {


        // Formats with the application-wide context from AppContext rather than with the item
        // view's context.
        junkSize.setText(FileSizeFormatter.format(AppContext.context, data.getSize()));
    }
}
