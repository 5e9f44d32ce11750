/*
 * Loads pages of Baidu content-feed ad items through a NativeCPUManager and passes them to an
 * attached CpuAdView. refresh restarts at page 1 and loadNextPage moves one page on. Both call
 * requestAds, and the isLoading flag limits it to one request at a time. The manager answers
 * through the CPUAdListener callbacks, which clear isLoading, step the page back on error, and
 * replace or extend the kept ads list.
 */
package app.cpu.ads;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdProviderRegistry;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.AdConfig;
import zw.feedad.AdSwitch;
import zw.cpucontract.CpuAdContract;
import zw.cpucontract.CpuAdView;
import zw.mvp.BasePresenter;
import zw.prefs.PrefsHelper;

public class CpuAdPresenter extends BasePresenter<CpuAdView> implements CpuAdContract, NativeCPUManager.CPUAdListener {

    static {
        StringDecoder.decode("");
    }

    private int pageSize;
    private int pageIndex;
    private String aid;
    private List<IBasicCPUData> ads;
    private final NativeCPUManager cpuManager;
    /**
     * Set by requestAds and cleared by the error, loaded and video download callbacks; while it is
     * set, new requests and page advances are dropped.
     */
    private boolean isLoading;

    public CpuAdPresenter(Context context, int pageSize, int cid, ItemBean config) {
        this.pageSize = pageSize;
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        this.aid = config.getId();
        // An empty config id falls back to the stored one; a non-empty id is stored so a later
        // instance can fall back to it.
        if (TextUtils.isEmpty(aid)) {
            aid = PrefsHelper.getString(StringDecoder.decode(""));
        } else {
            PrefsHelper.putString(StringDecoder.decode(""), aid);
        }
        // Only reports to analytics; construction goes on, and the manager is built with whatever
        // aid holds, even if empty.
        if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(config.getId())) {
            AnalyticsProxy.getAnalytics().onThrowable(new RuntimeException(StringDecoder.decode("") + cid + StringDecoder.decode("") + aid + StringDecoder.decode("") + config.getId()));
        }
        cpuManager = new NativeCPUManager(context, aid, this);
        pageIndex = 1;
        this.ads = new ArrayList<>();
    }

    private void requestAds() {
        if (isLoading) return;
        isLoading = true;
        if (view != null) view.showFailedView(false);

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(3);
        String customUserId = PrefsHelper.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(customUserId)) {
            builder.setCustomUserId(StringDecoder.decode(""));
        } else {
            builder.setCustomUserId(customUserId);
        }
        CPUAdRequest request = builder.build();
        cpuManager.setRequestParameter(request);
        cpuManager.setRequestTimeoutMillis(10 * 1000);
        // The third argument is true only when AdConfig.isEnabled() is true, the AdSwitch config
        // is not enabled, and both registry providers return a null ad id.
        cpuManager.loadAd(pageIndex, pageSize, !(!AdConfig.isEnabled() || AdSwitch.INSTANCE.getConfig().isEnabled() || AdProviderRegistry.getProvider(StringDecoder.decode("")).getAdId() != null || AdProviderRegistry.getProvider(StringDecoder.decode("")).getAdId() != null));
    }

    @Override
    public void onAdError(String message, int code) {
        isLoading = false;
        // Undoes loadNextPage's increment so the next call asks for the same page again; page 1 is
        // never lowered.
        if (pageIndex > 1) pageIndex--;
        if (view != null) view.showFailedView(true);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        isLoading = false;
        if (view != null) {
            view.showFailedView(false);
            // Page 1 replaces the list and later pages append; position is where the new items
            // start, e.g. 20 kept ads plus 10 new gives position 20. Nothing is stored while no
            // view is attached.
            if (pageIndex == 1) ads.clear();
            int position = ads.size();
            ads.addAll(list);
            view.showList(list, position);
        }
    }

    @Override
    public void onDisLikeAdClick(int index, String text) {
        if (index >= 0) {
            ads.remove(index);
            view.removeItem(index);
        }
    }

    @Override
    public void onExitLp() {

    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

    }

    @Override
    public void onVideoDownloadSuccess() {
        isLoading = false;
    }

    @Override
    public void onVideoDownloadFailed() {
        isLoading = false;
    }

    public void loadNextPage() {
        if (isLoading) return;
        // The page moves on before the request and is moved back by onAdError if the request
        // fails.
        pageIndex++;
        requestAds();
    }

    public void refresh() {
        pageIndex = 1;
        requestAds();
    }
}
