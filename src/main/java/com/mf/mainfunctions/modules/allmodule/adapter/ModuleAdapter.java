/*
 * Flattens feature sections into one RecyclerView list of title rows and feature rows, and opens a
 * feature when its row is tapped. setData rebuilds the row list. getItemViewType tells the two
 * kinds apart by each row's Java type, and onBindViewHolder fills the matching holder. A tap goes
 * through open, which tracks the event and starts either a link or an activity by class name. Only
 * after a successful start does it stamp the item's last-used time, both on the bean and through
 * Logger.
 */
package com.mf.mainfunctions.modules.allmodule.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.allmodule.bean.ModuleBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import ad.report.EventTracker;
import zw.cache.Logger;

/**
 * The feature list of the "all features" tab: each section's title, then its features. A tap
 * opens the feature's screen (its point is the screen's class name, or a link opened by the app
 * that handles it) and records the use for the "often used" section.
 */
public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; a row is a title exactly when it is a String.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    /** Rows: a section title (String) or a feature (ItemBean). */
    private final List<Object> rows = new ArrayList<>();

    public ModuleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds rows from the sections in order. Null sections and sections with no items are
     * skipped entirely, even if titled, and a section with an empty title adds only its items.
     * Example: sections A with 2 items, an untitled one with 1 item and B with 0 items give the
     * rows A, item, item, item. A null list leaves no rows.
     */
    public void setData(List<ModuleBean> list) {
        rows.clear();
        if (list == null) {
            return;
        }
        for (ModuleBean module : list) {
            if (module == null || module.getList() == null || module.getList().isEmpty()) {
                continue;
            }
            if (!TextUtils.isEmpty(module.getTitle())) {
                rows.add(module.getTitle());
            }
            rows.addAll(module.getList());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_module_title, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).title.setText((String) row);
            return;
        }
        final ModuleBean.ItemBean item = (ModuleBean.ItemBean) row;
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.name.setText(item.getName());
        // Zero means no background is set here, so the view keeps whatever background it already
        // has.
        if (item.getBgId() != 0) {
            itemHolder.itemView.setBackgroundResource(item.getBgId());
        }
        // The listener captures this row's item, so rebinding the holder replaces it with the new
        // item's listener.
        itemHolder.itemView.setOnClickListener(v -> open(item));
    }

    private void open(ModuleBean.ItemBean item) {
        String point = item.getPoint();
        if (TextUtils.isEmpty(point)) {
            return;
        }
        // The tap is tracked before the start is attempted, so it counts even if no activity
        // handles it.
        EventTracker.track(StringDecoder.decode(""), point);
        Intent intent;
        // A point containing a scheme separator is opened as a URI with ACTION_VIEW; anything else
        // is taken as a fully qualified activity class name in this app's package.
        if (point.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(point));
        } else {
            intent = new Intent().setClassName(context, point);
        }
        // If nothing handles the intent, the method returns before recording use, so a failed open
        // leaves the last-used time unchanged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        long now = System.currentTimeMillis();
        item.setLastUsedTime(now);
        Logger.getInstance(context).markUsed(point, now);
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_module_title);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_module_name);
        }
    }
}
