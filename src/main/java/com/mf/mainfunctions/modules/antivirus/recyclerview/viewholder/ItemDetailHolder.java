/*
 * Binds an AppItemInfo row showing a drawable-resource icon, a title and a description, styled by
 * the item's safe flag. Safe rows get a black title at 0.87 alpha and no button. Other rows get a
 * colored title at full alpha and a visible action button carrying the item's button text.
 */
package com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.b.common.bean.BaseItemBean;
import com.mf.mainfunctions.R;

import ad.report.AppContext;
import virus.model.AppItemInfo;

public class ItemDetailHolder extends BaseItemViewHolder {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDesc;

    /**
     * Public so code outside the holder can attach the handling action; this class sets only the
     * button's text and visibility.
     */
    public Button btnHandle;
    public ItemDetailHolder(@NonNull View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        btnHandle = itemView.findViewById(R.id.btn_handle);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, BaseItemBean item, int pos) {
        AppItemInfo data = (AppItemInfo) item;
        ivIcon.setImageResource(data.getIcon());
        tvTitle.setText(data.getTitle());
        tvDesc.setText(data.getDesc());
        // Both branches set color, alpha and visibility, so a recycled row that switches between
        // safe and unsafe never keeps the other state's styling.
        if (data.isSafe()) {
            tvTitle.setTextColor(ContextCompat.getColor(AppContext.context, R.color.black));
            tvTitle.setAlpha(0.87f);
            btnHandle.setVisibility(View.GONE);
        } else {
            btnHandle.setText(data.getButtonText());
            btnHandle.setVisibility(View.VISIBLE);
            tvTitle.setAlpha(1.0f);
            tvTitle.setTextColor(ContextCompat.getColor(AppContext.context, R.color.color_f95f44));
        }
    }
}
