/*
 * Shows one channel of NativeCPUManager content as a paged list. onViewCreated sets up the list
 * and the manager, then loads page one. load is the single entry for requests: the loading flag
 * keeps at most one request in flight, and page is set to the requested page before the reply
 * arrives. onAdLoaded replaces the list on page one and appends on later pages. onAdError steps
 * the page back and, when nothing is shown, reveals the empty view and tells the BdFeedCallback. A
 * refresh asked for during a request is remembered and replayed when that request ends.
 */
package com.mf.mainfunctions.modules.baidufeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.baidufeed.adapter.BdChannelAdapter;
import com.privitro.common.bean.ItemBean;
import com.vallelia.cleaner.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zw.adsdk.AdSdkManager;

/**
 * 百度内容信息流的一个频道：按页加载，拉到底加载下一页；没有内容时显示空页并告诉外层
 */
public class BdChannelFragment extends Fragment implements NativeCPUManager.CPUAdListener {
    private RecyclerView recyclerView;
    private View emptyView;
    private BdChannelAdapter adapter;
    private NativeCPUManager cpuManager;
    /**
     * Items of all loaded pages in order; the adapter is given this list and notified after each
     * change.
     */
    private final List<IBasicCPUData> items = new ArrayList<>();
    private int channel;
    /**
     * Page of the latest request, set before the reply arrives, so the callbacks read it as the
     * page that answered.
     */
    private int page = 1;
    private boolean loading;
    /**
     * Set when a refresh came during a load; the reply to that older load is dropped and page one
     * is requested again.
     */
    private boolean refreshPending;
    private BdFeedCallback bdFeedCallback;

    /** 频道没有内容时的回调 */
    public interface BdFeedCallback {
        void onNoContent();
    }

    public void setBdFeedCallback(BdFeedCallback callback) {
        this.bdFeedCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bd_channel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        channel = args != null ? args.getInt(StringDecoder.decode(""), 0) : 0;
        recyclerView = view.findViewById(R.id.rv_bd_channel);
        emptyView = view.findViewById(R.id.tv_bd_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BdChannelAdapter(getActivity(), new ItemBean(), StringDecoder.decode(""));
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Scrolling down with the last item visible asks for the next page; repeat
                // requests while one is in flight are dropped by load.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
        cpuManager = new NativeCPUManager(getContext(), AdSdkManager.getInstance().getBaiduAppId(), this);
        cpuManager.setRequestParameter(new CPUAdRequest.Builder().setDownloadAppConfirmPolicy(1).build());
        // Requests time out after 10 seconds.
        cpuManager.setRequestTimeoutMillis(10000);
        load(1);
    }

    private void load(int pageIndex) {
        // A running request or a destroyed view blocks a new one; cpuManager is null after
        // onDestroyView.
        if (loading || cpuManager == null) {
            return;
        }
        loading = true;
        page = pageIndex;
        cpuManager.loadAd(pageIndex, channel, true);
    }

    /** 下拉刷新：从第一页重新加载 */
    public void onRefresh() {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // If a load is running, the load(1) below is ignored, so the refresh is remembered and
        // replayed when that load answers.
        refreshPending = loading;
        load(1);
    }

    public void returnTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** 频道可见时开始（还没有内容就加载），不可见时停止 */
    public void startHandler(boolean isStart) {
        // Loads only when nothing is shown yet; with isStart false nothing happens.
        if (isStart && items.isEmpty() && cpuManager != null) {
            load(1);
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        loading = false;
        if (reloadIfRefreshPending()) {
            return;
        }
        // Page one replaces the list, later pages append. Example: page 1 with 10 items, then page
        // 2 with 10, gives 20 rows.
        if (page == 1) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(String msg, int code) {
        loading = false;
        if (reloadIfRefreshPending()) {
            return;
        }
        // Steps back so the next bottom scroll retries the failed page: a failure on page 3 leaves
        // page 2, and the next scroll asks for page 3 again.
        if (page > 1) {
            page--;
        }
        if (items.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (bdFeedCallback != null) {
                bdFeedCallback.onNoContent();
            }
        }
    }

    /** A pull to refresh that came while a page was loading asks for page one now; true if it did. */
    private boolean reloadIfRefreshPending() {
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        load(1);
        return true;
    }

    @Override
    public void onExitLp() {
    }

    @Override
    public void onDisLikeAdClick(int position, String reason) {
        // Positions outside the loaded items are ignored.
        if (position >= 0 && position < items.size()) {
            adapter.removeItem(position);
        }
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> data, NativeCPUManager.DataPostBackListener listener) {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onDestroyView() {
        // With the manager gone, any later load call returns at once.
        cpuManager = null;
        super.onDestroyView();
    }
}
