/*
 * Binds each white-list entry to a row with an icon, the app name, a checkbox and a hide label,
 * and saves checkbox changes to the database. onBindViewHolder fills a row from the entry at its
 * position and installs listeners. A tap anywhere on the row is passed to the checkbox. The
 * checkbox listener updates the entry, refreshes the row and writes the entry through the
 * white-list DAO.
 */
package com.no.notification_organizer_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationWhiteList;
import com.no.notification_organizer_ui.R;

import java.util.ArrayList;
import java.util.List;

import ad.report.AppContext;

public class IgnoreAdapter extends RecyclerView.Adapter<IgnoreAdapter.ViewHolder> {


    private Context context;
    private List<NotificationWhiteList> data;

    public List<NotificationWhiteList> getData() {
        // If the list is null, this returns a new empty list that the adapter does not keep, so
        // adding to it does not change what is shown.
        return data == null ? new ArrayList<>() : data;
    }


    public IgnoreAdapter(Context context, List<NotificationWhiteList> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getItemCount() {
        // Returns zero rows when the list is null; the bind code reads data directly and relies on
        // it being non-null whenever there are rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.cbIgnore.setChecked(data.get(position).isCheck());
        viewHolder.tvTitle.setText(data.get(position).getAppName());
        viewHolder.tvHide.setVisibility(data.get(position).isCheck() ? View.VISIBLE : View.GONE);
        // Passes the package name string to Glide as the load model for the icon.
        Glide.with(context).load(data.get(position).getPackageName()).into(viewHolder.ivIcon);
        viewHolder.cbIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.tvHide.setVisibility(viewHolder.cbIgnore.isChecked() ? View.VISIBLE : View.GONE);
                // The entry is updated in memory before notifyItemChanged, so the rebind reads the
                // new check state; the database update then saves that same object.
                data.get(position).setCheck(viewHolder.cbIgnore.isChecked());
                notifyItemChanged(position);
                ExpressDatabase.getInstance(AppContext.context).getWhiteListDao().update(data.get(position));
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and then runs its click listener, so a row tap
                // and a checkbox tap take the same path.
                viewHolder.cbIgnore.performClick();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ignore, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        CheckBox cbIgnore;
        TextView tvHide;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            cbIgnore = itemView.findViewById(R.id.cb_ignore);
            tvHide = itemView.findViewById(R.id.tv_text_hide);

        }
    }
}
