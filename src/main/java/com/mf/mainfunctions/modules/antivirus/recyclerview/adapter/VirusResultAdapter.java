/*
 * Feeds a RecyclerView of scan results made of header rows, app risk rows, and virus groups whose
 * file entries can be expanded or collapsed. setData shows the given list as the collapsed view,
 * and getExpandData builds a flat copy in which each group is followed by its entries. The click
 * handlers bound in onBindViewHolder clear the clipboard or open notification settings, remove the
 * row, and then call checkRisk. checkRisk recounts unsafe rows, drops the row above the removed
 * position when none remain, and reports the count to VirusResultActivity after one second. The
 * public check and handle methods prune rows from the shown list in place, so the context must be
 * a VirusResultActivity.
 */
package com.mf.mainfunctions.modules.antivirus.recyclerview.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.b.common.bean.BaseItemBean;
import com.b.common.util.NotificationUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.antivirus.VirusResultActivity;
import com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder.BaseItemViewHolder;
import com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder.ExpandHolder;
import com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder.ItemDetailHolder;
import com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder.TitleHolder;
import com.mf.mainfunctions.modules.antivirus.recyclerview.viewholder.VirusDetailHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import ad.report.AppContext;
import zw.dialog.AntiVirusDialog;
import virus.model.AppItemInfo;
import virus.model.HeaderItem;
import virus.model.VirusInfoItem;
import virus.model.VirusListItem;
import app.debuglog.DebugLog;
import app.storage3.SharedStore;
import app.permission.ResultLauncher;

public class VirusResultAdapter extends RecyclerView.Adapter<BaseItemViewHolder> {
    /**
     * Used to inflate rows, show toasts and dialogs, and cast to VirusResultActivity for the
     * risk-count callbacks.
     */
    private Context context;

    /**
     * The list currently shown; after setData it is the same object as collspanData, so removals
     * here also change that list.
     */
    private List<BaseItemBean> data;
    /**
     * Flat copy with each group's entries placed right after the group, built once in setData.
     */
    private List<BaseItemBean> expandData;
    private List<BaseItemBean> collspanData;

    public VirusResultAdapter(Context context) {
        this.context = context;

    }

    /**
     * Sends no change notification itself.
     */
    public void setData(List<BaseItemBean> list) {
        this.collspanData = list;
        expandData = getExpandData(list);
        data = collspanData;
    }

    //选择要展示的数据
    private List<BaseItemBean> getExpandData(List<BaseItemBean> dataList) {
        // Headers and app rows are copied once, each VirusListItem is followed by all its entries,
        // and other item types are dropped; for example [header, group with 3 entries] becomes 5
        // rows.
        List<BaseItemBean> expandDataList = new ArrayList<>();

        for (BaseItemBean itemBean : dataList) {
            if (itemBean instanceof HeaderItem)
                expandDataList.add((HeaderItem) itemBean);
            else if (itemBean instanceof AppItemInfo) {
                AppItemInfo info = (AppItemInfo) itemBean;
                // This package-name check only picks which DebugLog call runs; the app row is
                // added in both cases.
                if (StringDecoder.decode("").equals(info.getPackageName())) {
                    DebugLog.logStart();
                } else {
                    DebugLog.logPause();
                }
                expandDataList.add((AppItemInfo) itemBean);
            } else if (itemBean instanceof VirusListItem) {
                expandDataList.add((VirusListItem) itemBean);
                expandDataList.addAll(((VirusListItem) itemBean).getList());
            }
        }
        return expandDataList;
    }

    public List<BaseItemBean> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here must match a case in onCreateViewHolder, or the row gets the
        // empty fallback holder.
        return data.get(position).getItemType();
    }

    @Override
    @NonNull
    public BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemViewHolder viewHolder = null;
        // Types 0, 1, 3 and 4 map to title, expand bar, app risk detail and virus detail; any
        // other type inflates the title layout with a holder that binds nothing.
        switch (viewType) {
            case 0:
                viewHolder = new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_virus_title, parent, false));
                break;
            case 3:
                viewHolder = new ItemDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_safe_risk_detail, parent, false));
                break;
            case 1:
                viewHolder = new ExpandHolder(LayoutInflater.from(context).inflate(R.layout.item_virus_expand, parent, false));
                break;
            case 4:
                viewHolder = new VirusDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_virus_detail, parent, false));
                break;
            default:
                viewHolder = new BaseItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_virus_title, parent, false)) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseItemViewHolder holder, BaseItemBean data, int position) {

                    }
                };
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseItemViewHolder viewHolder, int position) {
        // The holder binds its own views first, then the item's id is set to its current position,
        // which checkVirusSingleApp later reads as a start index.
        viewHolder.onBindViewHolder(viewHolder, data.get(position), position);
        data.get(position).setItemId(position);
        // Only expand bars and app detail rows get adapter-level listeners, because those
        // listeners change data.
        if (viewHolder instanceof ExpandHolder) {
            bindExpandHolder(viewHolder, data.get(position), position);
            DebugLog.logDetach();
        } else if (viewHolder instanceof ItemDetailHolder) {
            bindItemDetailHolder(viewHolder, data.get(position), position);
        }
    }

    // 绑定展开按钮 ViewHolder
    private void bindExpandHolder(BaseItemViewHolder holder, BaseItemBean bean, int position) {
        ExpandHolder expandHolder = (ExpandHolder) holder;
        VirusListItem item = (VirusListItem) bean;
        // Positions are read when the click happens, not from the bound position, since earlier
        // rows may have moved. For a bar at position 2 with 3 entries, collapsing removes
        // positions 3 to 5, and expanding rebuilds data through getExpandData and inserts 3 rows
        // from position 3.
        View.OnClickListener listener = view -> {
            if (item.isExpanded()) {
                data.removeAll(item.getList());
                notifyItemRangeRemoved(holder.getAbsoluteAdapterPosition() + 1, item.getList().size());
            } else {
                data = getExpandData(data);
                notifyItemRangeInserted(holder.getAbsoluteAdapterPosition() + 1, item.getList().size());
            }
            //本身需要刷新确保状态一致
            item.setExpanded(!item.isExpanded());
            notifyItemChanged(holder.getAbsoluteAdapterPosition());
        };
        // The bar and the icon wrapper share one listener, so both toggle the same group.
        expandHolder.rlExpandBar.setOnClickListener(listener);
        expandHolder.llIconWrapper.setOnClickListener(listener);
    }

    /**
     * Only rows whose package name matches the decoded constant get a whole-row click that opens
     * AntiVirusDialog; its confirm action dismisses the dialog and then clears the clipboard.
     */
    private void bindItemDetailHolder(BaseItemViewHolder holder, BaseItemBean bean, int position) {
        ItemDetailHolder detailHolder = (ItemDetailHolder) holder;
        AppItemInfo item = (AppItemInfo) bean;
        if (StringDecoder.decode("").equals(item.getPackageName())) {
            detailHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AntiVirusDialog.VirusDialogBuilder builder = new AntiVirusDialog.VirusDialogBuilder(context);

                    builder.setData(item);
                    builder.setListener(dialog -> {
                        dialog.dismiss();
                        cleanClipBoard(detailHolder, position);
                    });
                    builder.build().show();

                }
            });
        } else {
            // Holders are recycled, so the listener is cleared to keep another row's handler from
            // staying attached.
            detailHolder.itemView.setOnClickListener(null);
        }
        // The button clears the clipboard for the matching row and opens notification settings for
        // any other row, without removing that other row.
        detailHolder.btnHandle.setOnClickListener(v -> {
            if (StringDecoder.decode("").equals(item.getPackageName())) {
                cleanClipBoard(detailHolder, position);
            } else {
                DebugLog.logDestroy();
                NotificationUtils.openNotificationSettings(context, 126);
            }
        });
    }
    private void cleanClipBoard(ItemDetailHolder detailHolder, int position){
        DebugLog.logClear();
        // Falls back to the bound position if the holder no longer has an adapter position.
        int selectPos = position;
        ClipboardManager cm = (ClipboardManager) AppContext.context
                .getSystemService(ClipboardManager.class);
        if (cm != null) {
            try {
                // Setting the current clip again and then setting null text empties the clipboard;
                // any exception here is ignored.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            } catch (Exception e) {
            }
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            try {
                // getAbsoluteAdapterPosition returns -1 when the holder is detached, so the bound
                // position is used instead.
                selectPos = detailHolder.getAbsoluteAdapterPosition() == -1 ? position : detailHolder.getAbsoluteAdapterPosition();
                data.remove(selectPos);
                notifyItemRemoved(selectPos);
            } catch (Exception e) {
                ((VirusResultActivity) context).changeRiskCount(0);
                return;
            }
        }
        //处理Risk header 数量
        checkRisk(selectPos);
    }

    public void checkProtectedInTime() {
        // count is the index of the current element because it only grows after an element is
        // kept; the loop breaks straight after the single removal.
        int count = 0;
        boolean removed = false;
        Iterator<BaseItemBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            BaseItemBean bean = iterator.next();
            if (bean instanceof AppItemInfo) {
                AppItemInfo info = (AppItemInfo) bean;
                if (!info.isSafe()) {
                    if (StringDecoder.decode("").equals(info.getPackageName())) {
                        iterator.remove();
                        notifyItemChanged(count);
                        notifyItemRangeRemoved(count, 1);
                        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            // The flag is stored only when notifications are currently disabled.
                            SharedStore.putBoolean(StringDecoder.decode(""), true);
                        }
                        removed = true;
                        break;
                    }
                }
            }
            count++;
        }
        // Index 0 has no row above it, so a removal there skips checkRisk.
        if (removed && count > 0) {
            checkRisk(count);
        }
    }

    /**
     * 重新统计未处理的风险项，没有剩余时移除风险标题，并更新页面的风险数量
     */
    public void checkRisk(int position) {
        // Counts the unsafe AppItemInfo rows left in data.
        int count = 0;
        for (BaseItemBean itemBean : data) {
            if (itemBean instanceof AppItemInfo) {
                AppItemInfo item = (AppItemInfo) itemBean;
                if (!item.isSafe())
                    count++;
            }
        }
        try {
            // The row above the removed position is treated as the risk header; for example, if
            // the last risk at 4 was removed, row 3 is removed.
            if (count == 0) {
                data.remove(position - 1);
                notifyItemRemoved(position - 1);
            }
            int finalCount = count;
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(() -> {
                ((VirusResultActivity) context).changeRiskCount(finalCount);
            }, 1000);
        } catch (Exception e) {
            ((VirusResultActivity) context).changeRiskCount(0);
        }

    }

    /**
     * Walks every group, counts entries whose file still exists, and removes the rest from that
     * group's own list; item ends as the last group found.
     */
    public int checkVirusApp() {
        int count = 0;
        VirusListItem item = null;
        for (BaseItemBean itemBean : data) {
            if (itemBean instanceof VirusListItem) {
                item = (VirusListItem) itemBean;
                Iterator<VirusInfoItem> iterator = item.getList().iterator();
                while (iterator.hasNext()) {
                    count++;
                    VirusInfoItem virusItem = iterator.next();
                    if (!ResultLauncher.checkFileExists(context, virusItem.getFilePath())) {
                        iterator.remove();
                        count--;
                    }
                }
            }

        }

        // If no entries are left in any group, the last group and the row before it are removed
        // before a full refresh; the return value is the number of surviving entries.
        if (count > 0) {
            notifyDataSetChanged();
        } else {
            if (item != null) {
                int index = data.indexOf(item);
                if (index >= 1)
                    data.remove(index - 1);
                data.remove(item);
            }
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Removes flat entry rows whose file is gone, using the item id set at bind time as the notify
     * start, then delegates to checkVirusApp to prune the group lists and refresh.
     */
    public int checkVirusSingleApp() {
        Iterator<BaseItemBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            BaseItemBean bean = iterator.next();
            if (bean instanceof VirusInfoItem) {
                VirusInfoItem virusItem = (VirusInfoItem) bean;
                if (!ResultLauncher.checkFileExists(context, virusItem.getFilePath())) {
                    iterator.remove();
                    notifyItemRangeRemoved(virusItem.getItemId(), data.size());
                }
            }
        }
        return this.checkVirusApp();
    }

    public void handleRisk() {
        int count = 0, j = 0;
        // count tracks the index of the current element; after a removal, nextIndex() equals the
        // removed index, so removing row 2 leaves count at 2 for the element that shifted into
        // that slot.
        ListIterator<BaseItemBean> iterator = data.listIterator();
        while (iterator.hasNext()) {
            BaseItemBean bean = iterator.next();
            if (bean instanceof AppItemInfo) {
                AppItemInfo info = (AppItemInfo) bean;
                if (!info.isSafe()) {
                    // A matching row is removed whether or not clearing the clipboard throws, but
                    // only when a ClipboardManager was obtained.
                    if (StringDecoder.decode("").equals(info.getPackageName())) {
                        ClipboardManager cm = (ClipboardManager) AppContext.context
                                .getSystemService(ClipboardManager.class);
                        if (cm != null) {
                            try {
                                cm.setPrimaryClip(cm.getPrimaryClip());
                                cm.setText(null);
                                iterator.remove();
                                notifyItemRemoved(count);
                            } catch (Exception e) {
                                iterator.remove();
                                notifyItemRemoved(count);
                            }
                            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        }
                    } else if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        // With notifications disabled, the settings screen opens after 500 ms and
                        // the row stays in the list.
                        new Handler().postDelayed(() -> NotificationUtils.openNotificationSettings(context, 126), 500);
                    } else {
                        iterator.remove();
                        notifyItemChanged(count);
                        notifyItemRangeRemoved(count, 1);
                    }
                    // j records the index of the last unsafe row handled; it stays 0 if the only
                    // unsafe row was at index 0.
                    j = count;
                }
            }
            count = iterator.nextIndex();
        }
        if (j > 0) {
            checkRisk(j);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has supplied a list.
        return data == null ? 0 : data.size();
    }
}
