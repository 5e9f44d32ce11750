/*
 * Lists apps for the app manager and tracks which ones the user has ticked. Binding shows each
 * app's icon from PackageManager, its name, a time chosen by type and its formatted size. Ticking
 * a box or tapping a row updates the selected list and calls calculateSize. That method drops
 * selections no longer in the data, sums their sizes and reports a copy to the
 * SelectChangeListener.
 */
package com.mf.mainfunctions.modules.appmanager.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.FileSizeFormatter;
import com.b.common.util.TimeFormatter;
import com.d.database.entity.AppDetail;
import com.mf.mainfunctions.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理列表：图标、名称、安装时间或最近使用时间（type 2 / 1）、大小，勾选要卸载的应用
 */
public class AppMgrAdapter extends RecyclerView.Adapter<AppMgrAdapter.AppHolder> {
    private final Context context;
    /**
     * Apps shown, in order; setData stores the caller's list as is.
     */
    private List<AppDetail> data = new ArrayList<>();
    /**
     * Ticked apps, matched by AppDetail equality through contains, remove and retainAll.
     */
    private final List<AppDetail> selected = new ArrayList<>();
    /**
     * 1 shows the last-used time; any other value, including the default 2, shows the install
     * time.
     */
    private int type = 2;
    private SelectChangeListener listener;

    public AppMgrAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public void setOnSelectedChangeListener(SelectChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<AppDetail> list) {
        data = list;
    }

    public List<AppDetail> getData() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 去掉已不在列表中的勾选项，重新计算勾选应用的总大小并通知界面 */
    public void calculateSize() {
        // Example: A (10 MB) and B (5 MB) are ticked, then the data is replaced by a list without
        // B. B is dropped and 10 MB is reported.
        selected.retainAll(data);
        long total = 0;
        for (AppDetail app : selected) {
            total += app.getSize();
        }
        if (listener != null) {
            listener.onChanged(new ArrayList<>(selected), total);
        }
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        AppDetail app = data.get(position);
        try {
            holder.ivIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getPkgName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.ivIcon.setImageDrawable(null);
        }
        holder.tvName.setText(app.getAppName());
        long time = type == 1 ? app.getLastUsedTime() : app.getInstallTime();
        // A time of zero or less is treated as unknown and clears the text.
        holder.tvTime.setText(time > 0 ? TimeFormatter.format(time) : null);
        holder.tvSize.setText(FileSizeFormatter.format(context, app.getSize()));
        // The old listener is detached first, so setting the checked state of a recycled holder
        // does not fire the previous row's listener and change the selection.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(selected.contains(app));
        holder.cbSelect.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.add(app);
            } else {
                selected.remove(app);
            }
            calculateSize();
        });
        // Tapping the row toggles the box, which goes through the same listener.
        holder.itemView.setOnClickListener(v -> holder.cbSelect.toggle());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvSize;
        final CheckBox cbSelect;

        AppHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSize = itemView.findViewById(R.id.tv_size);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }
    }
}
