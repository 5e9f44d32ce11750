/*
 * Feeds a RecyclerView with a list of PermItem rows, each showing a title, a description, an icon
 * and a state icon picked by asking the item's callback whether the permission is granted. The
 * list comes in through setData and is read on every bind, so callers must notify the adapter
 * themselves after changing it. getItemCount treats a missing list as empty, which keeps
 * onBindViewHolder from running before data exists.
 */
package com.mf.mainfunctions.permissions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mf.mainfunctions.R;

import java.util.ArrayList;
import java.util.List;

import zw.permission.PermItem;

public class PermsAdapter extends RecyclerView.Adapter<PermsAdapter.ViewHolder> {
    private Context context;
    private List<PermItem> data;

    public PermsAdapter(Context context) {
        this.context = context;
    }

    public List<PermItem> getData() {
        // With no list set yet this returns a fresh empty list, so anything added to it is not
        // kept by the adapter.
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<PermItem> data) {
        // Only the reference is stored and no notify call happens here, so the caller has to
        // trigger the redraw.
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getTitle());
        holder.tvDesc.setText(data.get(position).getDesc());
        holder.ivIcon.setImageResource(data.get(position).getIcon());
        PermItem.PermItemCallback callback = data.get(position).getCallback();
        // Items without a callback get no state image set here, so the holder keeps whatever its
        // state view already shows.
        if (callback != null) {
            if (callback.isGranted()) {
                holder.ivState.setImageResource(R.drawable.icon_right);
            } else {
                holder.ivState.setImageResource(R.drawable.icon_yellow_warn);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_perms, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon, ivState;
        private TextView tvTitle, tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_perm_icon);
            ivState = itemView.findViewById(R.id.iv_perm_state);
            tvTitle = itemView.findViewById(R.id.tv_title_perm);
            tvDesc = itemView.findViewById(R.id.tv_desc_perm);
        }
    }
}
