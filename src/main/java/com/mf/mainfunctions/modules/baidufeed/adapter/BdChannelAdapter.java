/*
 * Feeds Baidu content items into a list, with one footer row after them that shows load-more text.
 * The caller hands over the list through setData, which does not notify, so the caller must notify
 * changes itself. Each bind builds a fresh ItemBdView, registers the row with the Baidu SDK, and
 * reacts only to the performance status the SDK reports: one status records a click with the
 * cached ecpm and reports stats, another logs analytics events and opens routes. The ecpm is
 * looked up once from the item bean's name in the constructor.
 */
package com.mf.mainfunctions.modules.baidufeed.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdSettings;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdTextUtils;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.baidufeed.view.ItemBdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zw.adsdk.AdSdkManager;
import ad.report.EventTracker;
import app.log3.AdRouter;

public class BdChannelAdapter extends RecyclerView.Adapter<BdChannelAdapter.ViewHolder> {

    /**
     * Decoded once when the class loads and shared by every footer row.
     */
    private static final String loadMoreText = StringDecoder.decode("");

    private static final int FOOT_TYPE = 1;
    private static final int NORMAL_TYPE = 2;

    private Context context;

    private List<IBasicCPUData> data;
    private ItemClickListener listener;
    private ItemBean baiduBean;
    private int ecpm;
    private String fromSource;

    public BdChannelAdapter(Context context, ItemBean itemBean, @Nullable String fromSource) {
        this.context = context;
        this.baiduBean = itemBean;
        this.ecpm = AdUtils.getEcpm(itemBean.getName());
        this.fromSource = fromSource;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: null data gives 1 row, 10 items give 11 with the footer at
        // position 10.
        return data != null ? data.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so data indexes run from 0 to getItemCount() -
        // 2.
        if (position == getItemCount() - 1) {
            return FOOT_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    /**
     * The position is a data index; because the footer comes after all data, the same index also
     * names the row.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        data.remove(position);
    }

    /**
     * Only the reference is stored; nothing is redrawn until the caller notifies the adapter.
     */
    public void setData(List<IBasicCPUData> data) {
        this.data = data;

    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            ((FootViewHolder) holder).tvLoadMore.setText(loadMoreText);
        } else {
            // Recycled holders still hold the previous row's ad view and click listener, so both
            // are cleared before the new view is added.
            IBasicCPUData item = data.get(position);
            ((ViewGroup) holder.itemView).removeAllViews();
            holder.itemView.setOnClickListener(null);
            ItemBdView adView = new ItemBdView(context);
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ArrayList<View> clickableViews = new ArrayList<>();
            ArrayList<View> creativeViews = new ArrayList<>();
            // Only when the item type matches a decoded type, the item needs an app download and
            // AdSettings.isMbEnabled() is on do the ad view's own buttons take clicks; otherwise
            // the whole row is clickable.
            if (TextUtils.equals(item.getType(), StringDecoder.decode("")) && item.isNeedDownloadApp() && AdSettings.isMbEnabled()) {
                clickableViews.addAll(adView.getAdClickedButton());
            } else {
                clickableViews.add(holder.itemView);
            }

            // Of the SDK callbacks, only onNotifyPerformance does anything; the others are left
            // empty.
            item.registerViewForInteraction(holder.itemView, clickableViews, creativeViews, new IBasicCPUData.CpuNativeStatusCB() {

                @Override
                public void onNotifyPerformance(String status) {
                    // For one status, items of a matching type have a click recorded with the
                    // cached ecpm, the bean id and fromSource, and a stats report sent.
                    if (TextUtils.equals(status, StringDecoder.decode(""))) {
                        if (TextUtils.equals(item.getType(), StringDecoder.decode(""))) {
                            AdTextUtils.recordClick(ecpm, baiduBean.getId(), StringDecoder.decode(""), fromSource);
                            AdStatsReporter.report(StringDecoder.decode(""), null, null,
                                    false, 0L, -1, baiduBean.getId(), StringDecoder.decode(""), StringDecoder.decode(""), 0, false);
                        }
                    } else if (TextUtils.equals(status, StringDecoder.decode(""))) {
                        // For the other status, analytics events carrying the Baidu app id are
                        // logged only for a matching type, but the routes are opened for every
                        // item; context must be an Activity here or the cast throws
                        // ClassCastException.
                        if (TextUtils.equals(item.getType(), StringDecoder.decode(""))) {
                            EventTracker.logEvent(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("") + AdSdkManager.getInstance().getBaiduAppId(),
                                    StringDecoder.decode("")
                            );
                            HashMap eventData = new HashMap<>();
                            eventData.put(StringDecoder.decode(""), AdSdkManager.getInstance().getBaiduAppId());
                            eventData.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            AnalyticsProxy.getAnalytics().reyunAdIdClick(eventData);
                        }
                        Activity activity = (Activity) context;
                        AdRouter.open(activity, StringDecoder.decode(""));
                        AdRouter.openWithParam(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }

                @Override
                public void onAdStatusChanged(String statement, int value) {

                }

                @Override
                public void onAdDownloadWindowShow() {

                }

                @Override
                public void onPermissionShow() {

                }

                @Override
                public void onPermissionClose() {

                }

                @Override
                public void onPrivacyClick() {

                }

                @Override
                public void onPrivacyLpClose() {

                }

            });
            adView.setOnDisLikeClickListener(new ItemBdView.OnDislikeClickListener() {
                @Override
                public void onDislikeClick() {
                    // The position is read when the user taps, not when the row was bound, so it
                    // stays right after earlier rows were removed.
                    item.handleDislikeClick(adView, holder.getBindingAdapterPosition());
                }

            });
            adView.setItemData(item);
            ((ViewGroup) holder.itemView).addView(adView);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only NORMAL_TYPE gets the item layout; any other type gets the footer layout.
        if (viewType == NORMAL_TYPE) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bd_channel, parent, false));
        } else {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.item_foot_view, parent, false));
        }
    }

    public interface ItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * It extends ViewHolder so onCreateViewHolder can return either kind, and onBindViewHolder
     * tells them apart with instanceof.
     */
    private static class FootViewHolder extends ViewHolder {

        private TextView tvLoadMore;

        public FootViewHolder(View itemView) {
            super(itemView);

            tvLoadMore = itemView.findViewById(R.id.tv_load_more);
        }
    }

}
