/*
 * Loads pages of content ads from the Baidu native CPU manager and hands them to a CpuAdView, as
 * that manager's listener. refresh() and loadNextPage() set the page number and then call
 * requestAds(), and the manager reports back through onAdLoaded or onAdError. A loading flag lets
 * only one request run at a time, and the video download callbacks also clear it. All loaded ads
 * are kept in one list that the view is given along with the index of the first new item.
 */
package zw.cpuad;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.privitro.common.bean.ItemBean;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zw.feed.CpuAdView;
import app.process.task.ProcessKillTask;
import zw.mvp.BasePresenter;
import app.storage3.SharedStore;

public class CpuAdPresenter extends BasePresenter<CpuAdView>
        implements ProcessKillTask, NativeCPUManager.CPUAdListener {

    static {
        StringDecoder.decode("");
    }

    /**
     * Built once in the constructor with the resolved place id, with this presenter as its
     * listener, so every callback below comes from this manager.
     */
    private final NativeCPUManager cpuManager;

    private int adsPerPage;
    private String placeId;
    /**
     * One-based page number sent to loadAd; it starts at 1 and is moved ahead before a request is
     * made.
     */
    private int page;
    private List<IBasicCPUData> ads;
    /**
     * Set true by requestAds and cleared by the load, error and video callbacks; while true, new
     * requests are dropped.
     */
    private boolean loading;

    public CpuAdPresenter(Context context, int adsPerPage, int msgWhat, ItemBean itemBean) {
        this.adsPerPage = adsPerPage;

        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);

        placeId = itemBean.getId();
        // An empty item id falls back to the last stored place id, and a non-empty one is stored
        // for later use.
        if (TextUtils.isEmpty(placeId)) {
            placeId = SharedStore.getString(StringDecoder.decode(""));
        } else {
            SharedStore.putString(StringDecoder.decode(""), placeId);
        }

        // Reports to analytics whenever the item id was empty, even if the stored fallback filled
        // placeId.
        if (TextUtils.isEmpty(placeId) || TextUtils.isEmpty(itemBean.getId())) {
            AnalyticsProxy.getAnalytics().onThrowable(new RuntimeException(StringDecoder.decode("") + msgWhat +
                    StringDecoder.decode("") + placeId + StringDecoder.decode("") + itemBean.getId()));
        }

        cpuManager = new NativeCPUManager(context, placeId, this);

        page = 1;
        ads = new ArrayList<>();
    }

    @Override
    public void onAdError(String s, int i) {
        loading = false;
        // Undoes the increment from loadNextPage so the next call asks for the same page again;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        if (null != view) {
            view.showFailedView(true);
        }
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        loading = false;
        if (null != view) {
            view.showFailedView(false);
            // Page 1 replaces the list and later pages are appended. For example, with 10 ads held
            // and 5 arriving on page 2, start is 10 and the list grows to 15.
            if (page == 1) {
                ads.clear();
            }

            int start = ads.size();
            ads.addAll(list);
            view.showList(ads, start);
        }
    }

    @Override
    public void onExitLp() {
    }

    @Override
    public void onDisLikeAdClick(int i, String s) {
        // Negative positions are ignored; otherwise the ad is removed from both the list and the
        // view at the same index.
        if (i >= 0) {
            ads.remove(i);
            view.removeItem(i);
        }
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
    }

    @Override
    public void onVideoDownloadFailed() {
        loading = false;
    }

    @Override
    public void onVideoDownloadSuccess() {
        loading = false;
    }

    public void loadNextPage() {
        // Returns before the increment so a dropped call does not skip a page.
        if (loading) {
            return;
        }
        page++;
        requestAds();
    }

    public void refresh() {
        // If a request is running, page is still reset to 1 but requestAds returns without sending
        // a new request.
        page = 1;
        requestAds();
    }

    private void requestAds() {
        if (loading) {
            return;
        }
        loading = true;
        if (null != view) {
            view.showFailedView(false);
        }

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(3);
        // Uses the stored id as the custom user id, or a fixed value when none is stored.
        String did = SharedStore.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(did)) {
            builder.setCustomUserId(StringDecoder.decode(""));
        } else {
            builder.setCustomUserId(did);
        }

        cpuManager.setRequestParameter(builder.build());

        // Requests time out after 10 seconds.
        cpuManager.setRequestTimeoutMillis(10000);
        // 获取广告
        cpuManager.loadAd(page, adsPerPage, true);
    }
}
