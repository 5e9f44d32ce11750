/*
 * Lists weather alerts with one row per Alert, showing its title, publish time and description;
 * the list is fixed at construction, and a null list gives zero rows.
 */
package com.melnovio.weather.modules.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.weather.R;
import com.melnovio.weather.model.weather.Alert;

import com.b.common.util.TimeUtils;

import java.util.List;

public class WarnAdapter extends RecyclerView.Adapter<WarnAdapter.ViewHolder> {
    public final Context context;
    public final List<Alert> data;

    public WarnAdapter(Context context, List<Alert> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(data.get(position).getTitle());
        // The timestamp is scaled by 1000 from seconds to milliseconds. The L literal keeps the
        // product in long arithmetic, since 3,000,000 × 1000 = 3,000,000,000 would exceed the int
        // limit of 2,147,483,647. The pattern gives year, month and day with Chinese unit
        // characters, followed by a 24-hour time.
        holder.tvTime.setText(TimeUtils.formatTime(data.get(position).getPubtimestamp() * 1000L, "yyyy年MM月dd日 HH:mm:ss"));
        holder.tvContent.setText(data.get(position).getDescription());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sw_item_warn, parent,false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public final TextView tvTitle;
        public final TextView tvTime;
        public final TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
          tvTitle=  itemView.findViewById(R.id.tv_warn_title);
          tvTime=itemView.findViewById(R.id.tv_time);
          tvContent=itemView.findViewById(R.id.tv_content);
        }
    }
}
