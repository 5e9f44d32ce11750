/*
 * A RecyclerView adapter that lists NotificationRecord rows, where a record of type 10 is an ad
 * placeholder placed at index 1. The record type doubles as the view type, so ad rows get the base
 * class ad holder and every other row gets the notification layout. Ticking a row's checkbox
 * updates the record, saves it through the record DAO, and posts ActionEvent 23 with the checked
 * count and an all-checked flag. `setData` must be called before `addAd`, `addItem` or
 * `removeChecked`, because these use the list without a null check.
 */
package com.mf.mainfunctions.modules.notifyorg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.ApkInstaller;
import com.bumptech.glide.Glide;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.base.BaseViewHolder;
import com.mf.mainfunctions.base.BaseWithAdAdapter;
import com.no.notification_organizer_ui.R;

import java.util.ArrayList;
import java.util.List;

import zw.check.CleanCheckEvent;
import zw.event.ActionEvent;
import zw.event.EventBus;

public class JunkNotifyAdapter extends BaseWithAdAdapter<BaseViewHolder> {

    private static final String TAG = StringDecoder.decode(""); //Debug输出Log的默认Tag

    private List<NotificationRecord> data;
    private final Context context;

    /**
     * Index at which the ad placeholder is inserted, which is the second row.
     */
    private static final int AD_POSITION = 1;


    /**
     * Counts checked records, skipping ad rows, and compares the count with size minus one, which
     * leaves room for a single ad row. For example, five records including the ad with four
     * checked gives an all-checked value of true.
     */
    private void doCheck() {
        int checkedCount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck() && data.get(i).getType()!=10) {
                checkedCount++;
            }
        }
        CleanCheckEvent cleanCheckEvent = new CleanCheckEvent();
        cleanCheckEvent.setAllChecked(data.size() -1 == checkedCount);
        cleanCheckEvent.setCheckedCount(checkedCount);
        EventBus.post(new ActionEvent(23, cleanCheckEvent));
    }

    /**
     * Holds the icon, title, content and checkbox views of one notification row.
     */
    public static class ViewHolder extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        CheckBox cbClean;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivIcon = itemView.findViewById(R.id.iv_icon);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.tvContent = itemView.findViewById(R.id.tv_content);
            this.cbClean = itemView.findViewById(R.id.cb_clean);
        }
    }

    public JunkNotifyAdapter(Context context) {
        this.context = context;
    }


    /**
     * Inserts a new type-10 placeholder at index 1, so the list must already hold at least one
     * record. The refresh is posted through the context cast to Activity, so the adapter must be
     * built with an Activity, and any exception thrown by the refresh is swallowed.
     */
    @Override
    protected void addAd() {
        NotificationRecord record = new NotificationRecord();
        record.setType(10);

        data.add(AD_POSITION, record);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JunkNotifyAdapter.this.notifyDataSetChanged();
                } catch (Exception ignore) {
                }
            }
        });
    }


    @Override
    protected String getChanceValueStr() {
        return StringDecoder.decode("");
    }


    /**
     * Returns 1 when index 1 already holds an ad placeholder, and -1 when the list has exactly one
     * record or index 1 is a normal record. For example, three records with the ad at index 1 give
     * 1, and three normal records give -1.
     */
    @Override
    protected int getAdPosition() {
        if (data != null && (data.size() == 1 || data.size() > 1 && data.get(AD_POSITION).getType() != 10)) {
            return -1;
        }
        return AD_POSITION;
    }

    /**
     * Removes only the given row and notifies just that position, so the rows after it shift
     * without a full rebind.
     */
    @Override
    protected void removeAd(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected String getAdPlacement() {
        return StringDecoder.decode("");
    }

    /**
     * Before `setData` runs, this returns a new empty list, so anything added to that list never
     * reaches the adapter.
     */
    public List<NotificationRecord> getData() {
        if (data == null) {
            return new ArrayList<>();
        } else {
            return data;
        }
    }


    public void addItem(NotificationRecord record) {
        data.add(record);
        notifyDataSetChanged();
    }

    /**
     * Walks from the end so that each removal does not shift indices still to be visited. Ad rows
     * are kept, and every removal is notified on its own.
     */
    public void removeChecked() {
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isCheck() && data.get(i).getType()!=10) {
                data.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Sets every non-ad record and writes each one to the database on the calling thread before
     * one full refresh. No checked-count event is posted here.
     */
    public void setAllChecked(boolean check) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType()!=10) {
                    data.get(i).setCheck(check);
                    ExpressDatabase.getInstance(context.getApplicationContext())
                            .getRecordDao()
                            .update(data.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setData(List<NotificationRecord> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.cbClean.setChecked(data.get(position).isCheck());
            viewHolder.tvTitle.setText(data.get(position).getTitle());
            viewHolder.tvContent.setText(data.get(position).getContent());

            // When a package name is present it is passed to Glide as the load model. Otherwise
            // the default notification icon is shown.
            if (data.get(position).getPackageName() != null) {
                Glide.with(context).load(data.get(position).getPackageName()).into(viewHolder.ivIcon);
            } else {
                viewHolder.ivIcon.setImageResource(R.drawable.icon_notify_first);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time because the row may have moved or
                    // been removed since it was bound.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (data.get(holder.getAdapterPosition()).getPackageName() == null) {
                        return;
                    }
                    // Only installed packages are launched, and any exception from building or
                    // starting the launch intent is ignored.
                    if (ApkInstaller.isInstalled(data.get(holder.getAdapterPosition()).getPackageName())) {
                        try {
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                                    data.get(holder.getAdapterPosition()).getPackageName());
                            context.startActivity(intent);
                        } catch (Exception ignore) {

                        }
                    }
                }
            });
            viewHolder.cbClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox state is read 50 ms after the click, then the position is
                    // checked again in case the row was removed in between.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            data.get(holder.getAdapterPosition()).setCheck(    //点击事件处理CheckBox状况
                                    ((ViewHolder) holder).cbClean.isChecked());
                            // The record is saved before `doCheck` broadcasts the new counts.
                            ExpressDatabase.getInstance(context.getApplicationContext())
                                    .getRecordDao()
                                    .update(data.get(holder.getAdapterPosition()));
                            doCheck();
                        }
                    }, 50L);

                }
            });
        } else if (holder instanceof ADViewHolder) {
            // Each time an ad row is bound, a native ad load is started.
            loadNativeAd(context);
        }

    }

    /**
     * A type of 10 selects the ad holder in `onCreateViewHolder`, and any other value selects the
     * notification row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 10) {
            return getAdViewHolder(context, parent);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new JunkNotifyAdapter.ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
