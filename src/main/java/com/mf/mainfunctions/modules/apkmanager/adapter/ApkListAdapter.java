/*
 * RecyclerView adapter for rows of APK files, each with a checkbox. The checked state lives in
 * each ApkFileBean, not in the views. Every change recomputes totals in calculateSize and reports
 * them to the OnSelectedListener. Tapping a row opens an ApkInfoDialog for that bean. setData
 * keeps the given list reference and reports totals at once, and selectAll changes every bean
 * before redrawing.
 */
package com.mf.mainfunctions.modules.apkmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.FileSizeFormatter;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.v.junk.bean.mireria.ApkFileBean;

import java.util.ArrayList;
import java.util.List;

import zw.apkinfo.ApkInfoDialog;

public class ApkListAdapter extends RecyclerView.Adapter<ApkListAdapter.ViewHolder> {
    private List<ApkFileBean> data;
    private OnSelectedListener listener;
    private Context context;

    public interface OnSelectedListener {
        /**
         * Sizes are sums of ApkFileBean.getSize; totalCount is the number of beans in the list.
         */
        void onSelected(long selectedSize, long totalSize, int selectedCount, int totalCount);
    }

    public void setOnSelectedChangedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public ApkListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached once per holder. The row position is looked up at click time, so
        // recycled holders act on their current item.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApkInfoDialog.Builder builder = ApkInfoDialog.builder(context);
                builder.setApkBean(data.get(holder.getAbsoluteAdapterPosition()));
                builder.create().show();

            }
        });

        // The wrapper around the checkbox toggles the box itself, then reports the new state.
        holder.rlCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.appCheck.setChecked(!holder.appCheck.isChecked());
                onSelectedChange(holder.getAbsoluteAdapterPosition(), holder.appCheck.isChecked());
            }
        });
        // By the time onClick runs the box has already toggled, so isChecked gives the new state.
        holder.appCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectedChange(holder.getAbsoluteAdapterPosition(), holder.appCheck.isChecked());
            }
        });

        // Fires whenever the box state changes, including the setChecked call in onBindViewHolder,
        // so a rebound row gets the background for its bean.
        holder.appCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isChecked()) {
                    holder.itemView.setBackgroundResource(R.drawable.ripple_white);
                } else {
                    holder.itemView.setBackgroundResource(R.color.color_eff6ff);
                }
            }
        });


        return holder;
    }


    /**
     * An invalid position, such as -1 for a holder no longer bound, triggers a full refresh that
     * resets the boxes to the bean state.
     */
    private void onSelectedChange(int position, boolean isChecked) {
        if (position >= 0 && position < data.size()) {
            data.get(position).setChecked(isChecked);
            calculateSize();
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Example: beans of size 10, 20 and 30 with the last two checked report selectedSize 50,
     * totalSize 60, selectedCount 2 and totalCount 3. With no data set, all four values are 0.
     */
    public void calculateSize() {
        long selectedSize = 0, totalSize = 0;
        int selectedCount = 0;
        if (null != data) {
            totalSize = 0;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    selectedCount++;
                    selectedSize += data.get(i).getSize();
                }
                totalSize += data.get(i).getSize();
            }
        }
        if (listener != null) {
            listener.onSelected(selectedSize, totalSize, selectedCount, null == data ? 0 : data.size());
        }
    }

    public List<ApkFileBean> getData() {
        // Returns the live list. When none is set, a new empty list comes back, and changes to it
        // are not kept.
        return null == data ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }


    public void selectAll(boolean isSelect) {
        // With a null or empty list nothing changes and the listener is not called.
        if (data != null && data.size() > 0) {
            for (ApkFileBean apkFileBean : data) {
                apkFileBean.setChecked(isSelect);
            }
            calculateSize();
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView appIcon;
        private final TextView appName;
        private final TextView appSize;
        private final TextView tvDate;
        private final RelativeLayout rlCheckbox;

        private final AppCompatCheckBox appCheck;
        private final View bottomLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.app_icon);
            appName = itemView.findViewById(R.id.app_name);
            appSize = itemView.findViewById(R.id.app_size);
            tvDate = itemView.findViewById(R.id.tv_date);
            rlCheckbox = itemView.findViewById(R.id.rl_checkbox);
            appCheck = itemView.findViewById(R.id.app_check);
            bottomLine = itemView.findViewById(R.id.view_line);
        }
    }

    public void setData(List<ApkFileBean> data) {
        // Reports totals immediately but does not call notifyDataSetChanged, so redrawing is up to
        // the caller.
        this.data = data;
        calculateSize();
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.appIcon.setImageDrawable(data.get(position).getIcon());
        holder.appName.setText(data.get(position).getAppName());
        holder.appSize.setText(FileSizeFormatter.format(context, data.get(position).getSize()));
        holder.tvDate.setText(StringDecoder.decode("") + data.get(position).getDate());
        // Setting the box here also updates the row background through the checked-change
        // listener.
        holder.appCheck.setChecked(data.get(position).isChecked());

        // The divider is hidden for the row at position 0.
        if (position == 0) {
            holder.bottomLine.setVisibility(View.GONE);
        }
    }


}
