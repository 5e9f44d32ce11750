/*
 * Binds a collapsible group row for a VirusListItem in the antivirus list. The row shows a title
 * with the group's item count and an arrow. When the data's expanded flag is false, it also shows
 * a strip of up to five icons and a button that starts an uninstall for every app in the group.
 * getItemView builds each icon cell, either loading the app's image from its path with Glide or
 * showing the fixed "more" drawable. The rlExpandBar and llIconWrapper fields are public, so code
 * outside the holder can reach them.
 */
package com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.debuglog.DebugLog;
import app.permission.ResultLauncher;
import com.b.common.bean.BaseItemBean;
import com.bumptech.glide.Glide;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;

import java.util.List;

import virus.model.VirusInfoItem;
import virus.model.VirusListItem;

public class ExpandHolder extends BaseItemViewHolder {
    private TextView tvExpandTitle;
    private ImageView ivExpand;
    public RelativeLayout rlExpandBar;
    private RelativeLayout rlContent;
    public LinearLayout llIconWrapper;
    private Button btnUninstallAll;

    public ExpandHolder(@NonNull View itemView) {
        super(itemView);
        tvExpandTitle = itemView.findViewById(R.id.tv_title_expand);
        ivExpand = itemView.findViewById(R.id.iv_expand);
        rlExpandBar = itemView.findViewById(R.id.rl_expand_bar);
        rlContent = itemView.findViewById(R.id.rl_content);
        llIconWrapper = itemView.findViewById(R.id.ll_icon_wrapper);
        btnUninstallAll = itemView.findViewById(R.id.tv_uninstall_all);
    }

    /**
     * Inflates one icon cell. When showMore is true the item is not read, the warning badge is
     * hidden and the more drawable is shown. Otherwise Glide loads the image from item.getPath()
     * into the cell asynchronously.
     */
    private View getItemView(VirusInfoItem item, boolean showMore) {
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_virus_icon, null);
        ImageView ivApp = view.findViewById(R.id.iv_app);
        ImageView ivWarn = view.findViewById(R.id.iv_warn);
        if (showMore) {
            ivWarn.setVisibility(View.GONE);
            ivApp.setImageResource(R.drawable.icon_virus_more);
        } else {
            Glide.with(itemView.getContext())
                    .load(item.getPath())
                    .into(ivApp);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, BaseItemBean item, int pos) {
        VirusListItem data = (VirusListItem) item;
        // The title is the group title, a space, the list size, then a fixed decoded suffix.
        // getList() must be non-null here, because size() is called on it before the null check
        // further down.
        tvExpandTitle.setText(data.getTitle() + " " + data.getList().size() + StringDecoder.decode("pdeT"));
        ivExpand.setImageResource(data.isExpanded() ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_top);
        // With the expanded flag set, the icon strip is hidden and none of the icon or button work
        // below runs.
        if (data.isExpanded()) {
            rlContent.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.VISIBLE);
            // The RecyclerView reuses holders, so icons from the previous bind are cleared before
            // new ones are added; otherwise they would pile up.
            llIconWrapper.removeAllViews();
            List<VirusInfoItem> infoList = data.getList();
            if (infoList != null) {
                boolean showMore = false;
                // Caps the strip at five cells. With 8 apps, count is 5: cells 0 to 3 get app
                // icons and cell 4 gets the more icon. With 3 apps, all three show app icons and
                // no more icon appears.
                int count = infoList.size() > 5 ? 5 : infoList.size();
                for (int i = 0; i < count; i++) {
                    // The fifth slot shows a "more" icon instead of an app icon
                    if (i >= 4) {
                        showMore = true;
                    } else {
                        showMore = false;
                    }
                    final View itemView = getItemView(infoList.get(i), showMore);
                    llIconWrapper.addView(itemView);
                }
            }
            // A tap logs the event and launches one uninstall per app in the list, each with
            // request code 123, through the hosting Activity. The cast fails if the item view's
            // context is not an Activity.
            btnUninstallAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.logUninstallAll();
                    if (infoList != null) {
                        for (VirusInfoItem item : infoList) {
                            ResultLauncher.launchUninstall((Activity) itemView.getContext(), item.getPath(), 123);
                        }
                    }
                }
            });
        }
    }
}
