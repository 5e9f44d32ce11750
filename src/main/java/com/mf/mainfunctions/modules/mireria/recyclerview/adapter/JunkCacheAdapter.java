/*
 * Shows junk scan results as a collapsible RecyclerView list that is kept as one flat list.
 * setData flattens the given items, and each row's getItemType picks a title, app cache, header,
 * ad or cache detail holder. Tapping a group title or an app cache row splices child rows into or
 * out of the flat list and reports the changed range. Check boxes copy their state down to the
 * children. refreshTotalSize then sums the group sizes, tells the listener and updates the header.
 * The ad hooks from BaseWithAdAdapter insert or remove an AdItem at position 1.
 */
package com.mf.mainfunctions.modules.mireria.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseViewHolder;
import com.mf.mainfunctions.base.BaseWithAdAdapter;
import com.mf.mainfunctions.modules.mireria.recyclerview.viewholder.AppCacheViewHolder;
import com.mf.mainfunctions.modules.mireria.recyclerview.viewholder.BaseJunkViewHolder;
import com.mf.mainfunctions.modules.mireria.recyclerview.viewholder.CacheDetailViewHolder;
import com.mf.mainfunctions.modules.mireria.recyclerview.viewholder.JunkHeaderViewHolder;
import com.mf.mainfunctions.modules.mireria.recyclerview.viewholder.JunkTitleViewHolder;
import com.v.junk.bean.mireria.AdItem;
import com.v.junk.bean.mireria.AppCacheItem;
import com.v.junk.bean.mireria.JunkItem;
import com.v.junk.bean.mireria.CacheGroupItem;
import com.v.junk.bean.mireria.JunkGroup;
import com.v.junk.bean.mireria.CacheDetailItem;
import com.v.junk.bean.mireria.JunkHeaderItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JunkCacheAdapter extends BaseWithAdAdapter<BaseViewHolder> {

    private static final String TAG = StringDecoder.decode("");

    /**
     * After setData this is the flattened display list, and adapter positions index it directly,
     * so every splice must be paired with a matching notify call.
     */
    private List<JunkItem> data;
    private Context context;

    private OnCheckChangedListener listener;
    /**
     * The ad row is placed as the second row of the list.
     */
    private static final int AD_POSITION = 1;

    public JunkCacheAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<JunkItem> data) {
        this.data = data;
        switchData();
    }

    /**
     * 折叠列表的功能
     * 添加包含数据源中所有CacheGroup的列表
     * 创建新的列表，将所有的CacheGroup add进去
     * 设置CacheGroup为折叠状态属性,开启的就展开子list
     */
    private void switchData() {
        List<JunkItem> result = new ArrayList<>();
        // Items that are not a JunkGroup, JunkHeaderItem or AdItem are dropped. Example: [header,
        // group A expanded with 2 children, group B collapsed] flattens to 1 + 1 + 2 + 1 = 5 rows.
        // Detail rows of expanded app caches are not added here.
        for (JunkItem item : data) {
            if (item instanceof JunkGroup) {
                JunkGroup info = ((JunkGroup) item);
                result.add(item);
                if (info.isExpanded() && info.getList() != null) {
                    result.addAll(info.getList());
                }
            } else if (item instanceof JunkHeaderItem) {
                result.add(item);
            } else if (item instanceof AdItem) {
                result.add(item);
            }
        }
        // Later splices mutate this new list, not the one the caller passed in.
        data = result;
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be one of the cases in onCreateViewHolder, and any type other
        // than 1, 2, 4 and 5 falls through to the cache detail holder.
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new JunkTitleViewHolder(getItemView(parent, R.layout.item_junk_title));
            }
            case 2: {
                return new AppCacheViewHolder(getItemView(parent, R.layout.item_junk_app_cache));
            }
            case 5:
                return getAdViewHolder(context, parent);
            case 4:
                return new JunkHeaderViewHolder(getItemView(parent, R.layout.item_junk_clean_header));
            default:
                return new CacheDetailViewHolder(getItemView(parent, R.layout.item_cache_detail));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder itemHolder, int i) {
        // The holder binds its common content first, then the type-specific code below attaches
        // click behaviour.
        if (itemHolder instanceof BaseJunkViewHolder) {
            ((BaseJunkViewHolder) itemHolder).onBindViewHolder((BaseJunkViewHolder) itemHolder, data.get(i), i);
        }
        if (itemHolder instanceof JunkTitleViewHolder) {
            bindJunkTitleViewHolder(((BaseJunkViewHolder) itemHolder), i);
        } else if (itemHolder instanceof AppCacheViewHolder) {
            bindAppCacheViewHolder(((BaseJunkViewHolder) itemHolder), i);
        } else if (itemHolder instanceof CacheDetailViewHolder) {
            bindDetailHolder(((BaseJunkViewHolder) itemHolder), i);
        } else if (itemHolder instanceof BaseWithAdAdapter.ADViewHolder) {
            // Every bind of the ad holder calls loadNativeAd again.
            loadNativeAd(context);
        }
    }

    /**
     * 绑定JunkTitle View Holder
     */
    private void bindJunkTitleViewHolder(BaseJunkViewHolder holder, int i) {
        JunkTitleViewHolder junkTitleViewHolder = (JunkTitleViewHolder) holder;
        JunkGroup junkGroup = (JunkGroup) data.get(i);
        junkTitleViewHolder.itemView.setOnClickListener(v -> {
            int position = holder.getAbsoluteAdapterPosition();
            // -1 means the holder is no longer tied to an adapter position, so a full refresh
            // replaces the range update.
            if (position == -1) {
                notifyDataSetChanged();
                return;
            }
            // The splice relies on the current expanded flag, so the flag is flipped only
            // afterwards. Example: a title at 3 with 4 visible rows before the next group removes
            // rows 4 to 7.
            if (junkGroup.isExpanded()) {
                int removeSize = collapseData(position);
                notifyItemRangeRemoved(position + 1, removeSize);
            } else {
                int addSize = expandData(position);
                notifyItemRangeInserted(position + 1, addSize);
            }
            junkGroup.setExpanded(!junkGroup.isExpanded());
            notifyItemChanged(position);
        });
        junkTitleViewHolder.cbTitleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each CacheGroupItem and each of its detail items takes the title box's state.
                // The total is refreshed and the list redrawn inside this loop, for each child.
                for (int i = 0; i < junkGroup.getList().size(); i++) {
                    CacheGroupItem cacheGroupItem = junkGroup.getList().get(i);
                    cacheGroupItem.setChecked(junkTitleViewHolder.cbTitleCheck.isChecked());
                    if (cacheGroupItem.getList() != null) {
                        for (int j = 0; j < cacheGroupItem.getList().size(); j++) {
                            cacheGroupItem.getList().get(j).setChecked(junkTitleViewHolder.cbTitleCheck.isChecked());
                        }
                    }
                    refreshTotalSize();
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 绑定AppCache View Holder
     */
    private void bindAppCacheViewHolder(BaseJunkViewHolder holder, int i) {
        AppCacheViewHolder appCacheViewHolder = (AppCacheViewHolder) holder;
        CacheGroupItem groupItem = (CacheGroupItem) data.get(i);

        appCacheViewHolder.itemView.setOnClickListener(v -> {
            // If there is no live adapter position, the index captured at bind time is used. Only
            // AppCacheItem rows can expand.
            int position = i;
            if (groupItem instanceof AppCacheItem) {
                AppCacheItem cacheInfoList = (AppCacheItem) groupItem;
                position = holder.getAbsoluteAdapterPosition();
                if (position == -1) {
                    position = i;
                }
                try {
                    if (cacheInfoList.isExpanded()) {
                        collapseDetails(position);
                        // The reported range equals the detail count, which matches
                        // collapseDetails only when all of those rows directly follow this one.
                        notifyItemRangeRemoved(position + 1, cacheInfoList.getList().size());
                    } else {
                        expandCacheDetail(position);
                        notifyItemRangeInserted(position + 1, cacheInfoList.getList().size());
                    }
                    cacheInfoList.setExpanded(!cacheInfoList.isExpanded());
                    notifyItemChanged(position);
                } catch (Exception e) {
                }
            }
        });

        appCacheViewHolder.cbTitleCheck.setOnClickListener(v -> {
            // Checking an app cache row copies its state to every detail item under it, then the
            // total and the whole list are refreshed.
            groupItem.setChecked(appCacheViewHolder.cbTitleCheck.isChecked());
            if (groupItem.getList() != null) {
                for (int j = 0; j < groupItem.getList().size(); j++) {
                    ((CacheDetailItem) groupItem.getList().get(j)).setChecked(appCacheViewHolder.cbTitleCheck.isChecked());
                }
            }
            refreshTotalSize();
            notifyDataSetChanged();
        });

    }

    /**
     * 绑定DetailHolder
     */

    private void bindDetailHolder(BaseJunkViewHolder holder, int position) {
        CacheDetailViewHolder detailViewHolder = (CacheDetailViewHolder) holder;
        detailViewHolder.cbTitleCheck.setOnClickListener(v -> {
            try {
                // The live position is used first, because the bound position goes stale after
                // rows above it are inserted or removed.
                int p = holder.getAbsoluteAdapterPosition();
                if (p == -1) {
                    p = position;
                }
                // Only this detail row changes. The parent row's check box is not recomputed here.
                data.get(p).setChecked(detailViewHolder.cbTitleCheck.isChecked());
                refreshTotalSize();
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        });
    }

    /**
     * 折叠CacheDetail
     */
    private void collapseDetails(int position) {
        Iterator<JunkItem> it = data.iterator();
        int index = 0;
        // index follows the original positions. Consecutive CacheDetailItem rows after the given
        // position are removed, and the loop stops at the first other row. Example: position 2
        // with details at 3 and 4 and a group at 5 removes 2 rows.
        while (it.hasNext()) {
            JunkItem item = it.next();
            if (index > position) {
                if (item instanceof CacheDetailItem) {
                    it.remove();
                } else {
                    break;
                }
            }
            index++;
        }
    }

    /**
     * 移除position之后直到下一个JunkGroup之前的所有Item，返回移除的数量
     */
    private int collapseData(int position) {
        Iterator<JunkItem> it = data.iterator();
        int index = 0, removeSize = 0;
        while (it.hasNext()) {
            JunkItem item = it.next();
            // Every row after the title is removed, whatever its type, until the next JunkGroup or
            // the end of the list. That includes nested detail rows, so the count covers
            // everything removed.
            if (index > position) {
                if (item instanceof JunkGroup) {
                    break;
                }
                removeSize++;
                it.remove();
            }
            index++;
        }
        return removeSize;
    }

    /**
     * 将position之前的所有Item加入列表 再加入该CacheGroupItem及其所有子项 其他的Item Add进列表
     */
    private void expandCacheDetail(int position) {
        List<JunkItem> result = new ArrayList<>();
        for (int i = 0; i < position; i++) {
            result.add(data.get(i));
        }
        result.add(data.get(position));
        CacheGroupItem myData = (CacheGroupItem) data.get(position);
        // The full child list is inserted, which is the size the click handler reports to the
        // RecyclerView.
        result.addAll(myData.getList());
        for (int i = position + 1; i < data.size(); i++) {
            result.add(data.get(i));
        }
        // The new order is copied back into the same list object rather than replacing the field.
        data.clear();
        data.addAll(result);
    }

    /**
     * 将position之前的所有Item加入列表 再加入该JunkGroup的所有子项（已展开的AppCacheItem连同其子项） 其他的Item Add进列表，返回新增的数量
     */
    private int expandData(int position) {
        List<JunkItem> result = new ArrayList<>();
        for (int i = 0; i < position; i++) {
            result.add(data.get(i));
        }

        JunkItem parentItem = data.get(position);
        result.add(parentItem);
        JunkGroup myData = (JunkGroup) data.get(position);
        int addSize = 0;
        // Previously expanded app caches come back with their details. Example: 3 children where
        // the second is expanded with 2 details gives addSize 3 + 2 = 5.
        for (int i = 0; i < myData.getList().size(); i++) {
            CacheGroupItem subData = myData.getList().get(i);
            result.add(subData);
            addSize++;
            if (subData instanceof AppCacheItem) {
                AppCacheItem appCache = (AppCacheItem) subData;
                if (appCache.isExpanded()) {
                    addSize += appCache.getList().size();
                    result.addAll(appCache.getList());
                }
            }
        }
        for (int i = position + 1; i < data.size(); i++) {
            result.add(data.get(i));
        }
        data.clear();
        data.addAll(result);
        return addSize;
    }

    private View getItemView(ViewGroup parent, int id) {
        return LayoutInflater.from(context).inflate(id, parent, false);
    }

    /**
     * 刷新总大小
     */
    private void refreshTotalSize() {
        long total = 0;
        for (JunkItem item : data) {
            // The total comes only from JunkGroup sizes. Every group stays in the flat list even
            // when collapsed, so none is missed.
            if (item instanceof JunkGroup) {
                total = total + ((JunkGroup) item).getTotalSize();
            }
        }
        if (listener != null) {
            listener.onChanged(total);
        }
        // Only the first header in the list receives the new total.
        for (JunkItem item : data) {
            if (item instanceof JunkHeaderItem) {
                ((JunkHeaderItem) item).setTotalSize(total);
                break;
            }
        }
    }

    @Override
    protected int getAdPosition() {
        int position = AD_POSITION;
        // Position 1 is reported only when an ad is already there, and -1 means no ad row is
        // present.
        if (data.get(position).getItemType() != 5) { // 当前位置不是广告时返回-1
            return -1;
        }
        return position;
    }

    @Override
    protected void addAd() {
        int position = AD_POSITION;
        // Inserting at 1 shifts every later row down by one.
        data.add(position, new AdItem());
        notifyItemInserted(position);
    }

    @Override
    protected void removeAd(int position) {
        // The row at the given index is removed and its removal is reported.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    protected String getAdPlacement() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getChanceValueStr() {
        return StringDecoder.decode("");
    }

    /**
     * 检查框改变接口
     */
    public interface OnCheckChangedListener {
        /**
         * totalSize is the summed size of all groups, as computed in refreshTotalSize.
         */
        void onChanged(long totalSize);
    }
}
