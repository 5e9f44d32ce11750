/*
 * Builds a RecyclerView list that interleaves content items (IBasicCPUData) with ad slots and ends
 * with one extra footer row. setData wraps each incoming item in a FeedItem and diverts one item
 * type into AdSwitch's cache. Before a content item it inserts an ad placeholder whenever the
 * current list size lands on a configured ad position. checkShowAd runs after scroll-state changes
 * and on direct calls; it fills visible ad slots with whatever FeedAdManager.getAd returns and
 * rebinds them. Binding dispatches on the FeedItem type: content rows get a new ItemBdView wired
 * for clicks, reporting and dislike, ad rows render an AdHolder or IBasicCPUData in a FrameLayout,
 * and the footer shows loading text.
 */
package com.mf.mainfunctions.modules.bdmix.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.privitro.AdAdapter;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdHolder;
import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdListener;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.NativeAd;
import com.privitro.sdk.AdSettings;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.EcpmReporter;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.baidufeed.view.ItemBdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.AdConfig;
import zw.adsdk.AdSdkManager;
import zw.feedad.AdSwitch;
import zw.feedad.FeedAdManager;
import zw.feeditem.FeedItem;
import app.log3.AdRouter;
import ad.report.EventTracker;

public class BdSelfAdsFeedAdapter extends RecyclerView.Adapter<BdSelfAdsFeedAdapter.ViewHolder> {

    /**
     * View type constants. getItemViewType returns a FeedItem's stored type unchanged, so items
     * must carry NORMAL_TYPE, FIRST_AD_TYPE or NORMAL_AD_TYPE, and FOOT_TYPE is reserved for the
     * extra last row.
     */
    private static final int FOOT_TYPE = 1;
    private static final int NORMAL_TYPE = 2;
    private static final int FIRST_AD_TYPE = 3;
    private static final int NORMAL_AD_TYPE = 4;
    private static final String TAG = StringDecoder.decode("");
    private static final String loadMoreText = StringDecoder.decode("");
    private final Context context;
    private final RecyclerView rvContent;
    private final FeedAdManager feedAdManager;
    /**
     * Null until the first setData call; getItemCount still reports one row for the footer.
     */
    private List<FeedItem<Object>> items;
    private OnItemClickListener listener;
    /**
     * Position of the slot most recently filled by checkShowAd, or -1 if none; a clearing setData
     * resets it so old positions cannot match the new list.
     */
    private int lastAdIndex = -1;
    private ItemBean baiduBean;
    /**
     * Looked up once from the bean name and passed to EcpmReporter when a content item reports the
     * matching performance action.
     */
    private int ecpm;
    private String fromSource;
    /**
     * Cleared together with items whenever setData starts a new list.
     */
    private final SparseArrayCompat<AdAdapter> adAdapters = new SparseArrayCompat<>();

    /**
     * Shorthand that also asks FeedAdManager for another ad whenever a visible slot qualifies for
     * filling.
     */
    public void checkShowAd() {
        checkShowAd(true);
    }

    public BdSelfAdsFeedAdapter(Context context, RecyclerView rvContent, ItemBean baiduBean, @Nullable String fromSource) {
        this.context = context;
        this.rvContent = rvContent;
        this.baiduBean = baiduBean;
        ecpm = AdUtils.getEcpm(baiduBean.getName());
        this.fromSource = fromSource;
        // The context must be an Activity, otherwise this cast throws; AdRouter.open and ad show
        // calls cast it the same way.
        feedAdManager = new FeedAdManager((Activity) context);
        // Runs the ad check on every scroll-state change, but checkShowAd ignores any state other
        // than idle, so slots are only filled once scrolling stops.
        addListener();
    }

    //判断该位置是否为首个广告之后的广告位
    private boolean isAdIndex(int index) {
        // Example with firstAdIndex 3 and adIntervalCount 4: index must exceed 2 and (index - 2) %
        // 5 must be 0, giving 7, 12, 17. Together with the first slot at 2, this leaves four
        // content rows between ads.
        int firstIntervalCount = AdConfig.getConfig().firstAdIndex;
        int intervalCount = AdConfig.getConfig().adIntervalCount;
        return index > (firstIntervalCount - 1) && (index - (firstIntervalCount - 1)) % (intervalCount + 1) == 0;

    }

    private boolean isFirstAdIndex(int index) {
        int firstIntervalCount = AdConfig.getConfig().firstAdIndex;
        // The first slot sits at index firstAdIndex - 1, e.g. 2 when firstAdIndex is 3; a value of
        // 0 or less never matches because indexes start at 0.
        return (index + 1) == firstIntervalCount;
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer, which is the only row while there is no data.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int i) {
        // The last row is always the footer, whatever the items hold.
        if (i == getItemCount() - 1) {
            return FOOT_TYPE;
        }
        return items.get(i).getType();
    }

    /**
     * Notifies before removing, and expects position to be a valid index into items.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        items.remove(position);
    }

    private void addListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                checkShowAd();
            }
        });
    }

    /**
     * With clear true, or on the first call, starts a fresh list; otherwise new items are appended
     * after the existing ones.
     */
    public void setData(List<IBasicCPUData> list, boolean clear) {
        if (items == null || clear) {
            items = new ArrayList<>();
            adAdapters.clear();
            lastAdIndex = -1;
        }

        if (list != null) {
            for (int i=0;i<list.size();i++) {
                // Items of this type only go into AdSwitch's cache; they are never shown and do
                // not advance items.size(), so they do not shift ad positions.
                if (TextUtils.equals(StringDecoder.decode(""), list.get(i).getType())) {
                    AdSwitch.INSTANCE.getCache().add(list.get(i));
                } else {
                    if (AdConfig.isEnabled()) {
                        // The check uses the size before the content item is added, so the
                        // placeholder takes that index. With firstAdIndex 3, after two content
                        // rows the size is 2, an ad goes to index 2 and the third content row to
                        // index 3.
                        if (isFirstAdIndex(items.size())) {
                            FeedItem<Object> item = new FeedItem<>();
                            // The first slot takes whatever getAd returns now. Normal slots start
                            // with no data, and bindAd only empties their container until
                            // checkShowAd fills them.
                            item.setData(feedAdManager.getAd());
                            item.setType(FIRST_AD_TYPE);
                            items.add(item);
                        }  else if (isAdIndex(items.size())) {
                            FeedItem<Object> item = new FeedItem<>();
                            item.setType(NORMAL_AD_TYPE);
                            items.add(item);
                        }
                    }

                    FeedItem<Object> item = new FeedItem<>();
                    item.setData(list.get(i));
                    item.setType(NORMAL_TYPE);
                    items.add(item);
                }
            }
        }

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
    }

    /**
     * Fills ad slots in the visible range once the list is idle. The layout manager must be a
     * LinearLayoutManager, or this cast fails.
     */
    public void checkShowAd(boolean isCache) {
        if (rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        if (layoutManager != null) {

            // These calls include partially visible rows, so a slot counts as soon as any part of
            // it is on screen.
            int firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
                // Row 0 is skipped, and i < items.size() excludes the footer row.
                if (i > 0 && i < items.size()) {
                    if (items.get(i).getType() == NORMAL_AD_TYPE || items.get(i).getType() == FIRST_AD_TYPE) {
                        // A NORMAL_AD_TYPE slot qualifies unless it is lastAdIndex. A
                        // FIRST_AD_TYPE slot additionally needs a cached provider instance, and is
                        // skipped only when it is lastAdIndex and already holds an AdHolder. Other
                        // visible slots are refilled on every idle check.
                        if ((i != lastAdIndex || !(items.get(i).getData() instanceof AdHolder))
                                && (items.get(i).getType() != FIRST_AD_TYPE || AdProviderRegistry.getProvider(StringDecoder.decode("")).getAdInstance() != null)//存在广告缓存
                                && (i != lastAdIndex || items.get(i).getType() != NORMAL_AD_TYPE)) {

                            // When getAd returns null the slot keeps its data, but a new request
                            // is still made below if isCache is set.
                            Object ad = feedAdManager.getAd();
                            if (ad != null) {
                                items.get(i).setData(ad);
                                notifyItemChanged(i);
                                // Only one position is remembered, so only the most recently
                                // filled slot is protected from being refilled.
                                lastAdIndex = i;
                            }
                            if (isCache) {
                                feedAdManager.requestAd();
                            }
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // NORMAL_TYPE gets a plain ViewHolder whose children are replaced on bind; both ad types
        // get an AdViewHolder, and any other type, including the footer, gets a FootViewHolder.
        if (viewType == NORMAL_TYPE) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bd_channel, parent, false));
        }

        if (viewType == FIRST_AD_TYPE || viewType == NORMAL_AD_TYPE) {
            return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bd_self_ad, parent, false), viewType == FIRST_AD_TYPE ? true : false);
        } else {
            return new FootViewHolder(LayoutInflater.from(context).inflate(R.layout.item_foot_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The footer is recognised by position rather than type; the cast holds because
        // getItemViewType returns FOOT_TYPE for that row.
        if (items == null || position >= items.size()) {  //load more foot
            ((FootViewHolder) holder).loadMoreView.setText(BdSelfAdsFeedAdapter.loadMoreText);
        } else {
            FeedItem<Object> item = items.get(position);
            if (item.getType() == NORMAL_TYPE) {
                // Content rows drop their previous children and get a new ItemBdView on every
                // bind, so a recycled holder never shows an old item; itemView must be a
                // ViewGroup.
                IBasicCPUData data = (IBasicCPUData) items.get(position).getData();
                ((ViewGroup) holder.itemView).removeAllViews();
                ItemBdView adView = getBdItemView(holder, data);
                adView.setItemData(data);
                ((ViewGroup) holder.itemView).addView(adView);
            } else if (item.getType() == NORMAL_AD_TYPE || item.getType() == FIRST_AD_TYPE) {
                ((AdViewHolder) holder).bindAd(position);
            }

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Creates the row view for one content item, chooses which views count as clicks and registers
     * them with the SDK item, which then reports actions through the callback.
     */
    private ItemBdView getBdItemView(ViewHolder holder, IBasicCPUData data) {
        // 将广告内容封装在自定义ViewGroup中添加在ViewHolder容器中
        final ItemBdView adView = new ItemBdView(context);
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        List<View> clickLayout = new ArrayList<>();
        // For items of this type that need an app download, when downloads are allowed, only the
        // view's own ad buttons are clickable; in every other case the whole row is the click
        // target.
        if (TextUtils.equals(data.getType(), StringDecoder.decode(""))
                && data.isNeedDownloadApp() && AdSettings.isDownloadAllowed()) {
            clickLayout.addAll(adView.getAdClickedButton());
        } else {
            clickLayout.add(holder.itemView);
        }


        // Registration is against the holder's itemView, so inside an ad slot it is the
        // AdViewHolder's root view, not the FrameLayout.
        data.registerViewForInteraction(holder.itemView, clickLayout, new ArrayList<>(), new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onPermissionShow() {
            }

            @Override
            public void onPermissionClose() {
            }

            @Override
            public void onNotifyPerformance(String action) {
                // The first matching action reports eCPM and ad stats only for items of a given
                // type. The second tracks an event with the Baidu app id for items of that type,
                // then opens the route and logs the event for every type.
                if (TextUtils.equals(action, StringDecoder.decode(""))) {
                    if (TextUtils.equals(data.getType(), StringDecoder.decode(""))) {
                        EcpmReporter.report(ecpm, baiduBean.getId(), StringDecoder.decode(""), fromSource);
                        AdStatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), null, false, 0L, -1, baiduBean.getId(), StringDecoder.decode(""), StringDecoder.decode(""), 0, false);
                    }

                } else if (TextUtils.equals(action, StringDecoder.decode(""))) {

                    if (TextUtils.equals(data.getType(), StringDecoder.decode(""))) {
                        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + AdSdkManager.getInstance().getBaiduAppId(), StringDecoder.decode(""));
                        HashMap map = new HashMap<>();
                        map.put(StringDecoder.decode(""), AdSdkManager.getInstance().getBaiduAppId());
                        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        AnalyticsProxy.getAnalytics().reyunAdIdClick(map);
                    }
                    AdRouter.open((Activity) context, StringDecoder.decode(""));
                    AdRouter.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                }

            }

            @Override
            public void onPrivacyLpClose() {

            }

            @Override
            public void onAdStatusChanged(String s, int i) {

            }

            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onPrivacyClick() {

            }
        });

        // The dislike listener reads the position at click time, because rows may have moved since
        // binding; getBindingAdapterPosition returns NO_POSITION (-1) if the holder is no longer
        // bound.
        adView.setOnDisLikeClickListener(null);
        adView.setOnDisLikeClickListener(new ItemBdView.OnDislikeClickListener() {
            @Override
            public void onDislikeClick() {
                int position = holder.getBindingAdapterPosition();
                data.handleDislikeClick(adView, position);
            }
        });
        return adView;
    }

    /**
     * Inner, not static, so it can read items and call notifyItemChanged on the adapter.
     */
    private class AdViewHolder extends ViewHolder {

        private final FrameLayout adContainer;

        public AdViewHolder(@NonNull View itemView, boolean isTop) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_feed_ad);
        }


        /**
         * Clears the container and its click listener first, so a recycled holder never keeps a
         * previous ad.
         */
        public void bindAd(int position) {
            adContainer.removeAllViews();
            FeedItem<Object> item = items.get(position);
            adContainer.setOnClickListener(null);
            if (item.getData() instanceof AdHolder) {
                AdInstanceHolder adHolder = (AdHolder) item.getData();
                if (adHolder != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    // For a NativeAd, closing it empties the slot and rebinds it, leaving the
                    // container blank until checkShowAd fills it again; a closed normal slot that
                    // is still lastAdIndex is not refilled.
                    if (adHolder instanceof NativeAd) {
                        ((NativeAd) adHolder).setAdListener(new AdListener<NativeAd>() {
                            @Override
                            public void onAdClosed(@NonNull NativeAd ad) {
                                item.setData(null);
                                // Uses the position captured at bind time, which can be stale if
                                // the list changed after binding.
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onAdError(@NonNull NativeAd ad) {
                            }

                            @Override
                            public void onAdLoaded(@NonNull NativeAd ad) {

                            }

                            @Override
                            public void onAdClick(@NonNull NativeAd ad) {

                            }

                            @Override
                            public void onAdShow(@NonNull NativeAd ad) {
                            }

                        });
                    }
                    //广告显示
                        adHolder.show((Activity)context, adContainer);


                } else {
                    adContainer.setVisibility(View.GONE);
                }
            } else if (item.getData() instanceof IBasicCPUData) {
                // A content item placed in an ad slot is rendered like a content row, but inside
                // the container and registered against this holder's itemView.
                IBasicCPUData aBeanFeedAd = (IBasicCPUData) item.getData();
                if (aBeanFeedAd == null) {
                    adContainer.setVisibility(View.GONE);
                } else {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);
                    ItemBdView adView = getBdItemView(this, aBeanFeedAd);
                    adView.setItemData(aBeanFeedAd);
                    adContainer.addView(adView);
                }
            }

        }
    }


    /**
     * 底部加载更多
     */
    private static class FootViewHolder extends ViewHolder {

        /**
         * Receives the load-more text on every footer bind.
         */
        private final TextView loadMoreView;

        public FootViewHolder(View itemView) {
            super(itemView);
            loadMoreView = itemView.findViewById(R.id.tv_load_more);
        }
    }

}
