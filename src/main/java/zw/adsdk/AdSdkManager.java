/*
 * Starts a set of third-party ad SDKs from a vendor list, through one lazily created, process-wide
 * instance. initVendors walks the list, compares each vendor name with decoded constants and sends
 * the entry to the matching init path. Boolean fields record which SDKs were already started, so a
 * later call with the same list skips them. Most SDKs start on the calling thread, but TTAdSdk is
 * posted to the main looper and tracked through ttInitializing until its callback fires. Getters
 * expose this state and the app id that initBaidu picked.
 */
package zw.adsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privitro.common.bean.VendorBean;
import com.privitro.sdk.AdSettings;
import com.privitro.sdk.VendorSdkInitializer;
import com.privitro.utils.TtConfigUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import zw.feedad.AdSwitch;
import zw.logging.Logger;

/**
 * 描述: 广告平台SDK管理单例
 */
public class AdSdkManager {
    private static final String TAG = null;
    /**
     * True from the moment a TTAdSdk init task is posted until its callback reports success or
     * failure, so a second task is not queued while the first is still pending.
     */
    private boolean ttInitializing;
    /**
     * Like mbInitialized and beiZiInitialized, this is set once the init call has been issued, not
     * when it succeeded.
     */
    private boolean gdtInitialized;
    private boolean mbInitialized;
    private boolean beiZiInitialized;
    /**
     * Written only by the SDKInitStatusListener callbacks, so it stays false until the SDK reports
     * back and goes back to false on a failure report.
     */
    private boolean mbInitSuccess;
    private boolean baiduInitialized;
    /**
     * Bound to the main looper, so the TTAdSdk init runs on the main thread whatever thread calls
     * initVendors.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Collects every non-empty id seen by initBaidu across calls, duplicates included.
     */
    private List<String> allAppIds = new ArrayList<>();
    private boolean ksInitialized = false;

    static {
        isClassAvailable(StringDecoder.decode(""));
    }

    /**
     * Static shortcut through the singleton; false until onInitSuccess has run.
     */
    public static boolean isMbInitSuccess() {
        return getInstance().mbInitSuccess;
    }

    /**
     * The JVM creates instance the first time getInstance touches SingletonHolder, and class
     * initialization makes that happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final AdSdkManager instance = new AdSdkManager();
    }

    public static final AdSdkManager getInstance() {
        return SingletonHolder.instance;
    }

    /** The feed switch of the ads config. */
    public static AdSwitch.FeedSwitch getFeedSwitch() {
        return AdSwitch.INSTANCE.getConfig();
    }

    public boolean isKsInitialized() {
        return ksInitialized;
    }

    /**
     * Asks TTAdSdk directly instead of keeping a field, so the answer is the SDK's own success
     * state.
     */
    public boolean isTtInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    private AdSdkManager() {
    }

    /**
     * 初始化 Wind广告的 SDK
     */
    private void initWindAds(VendorBean.VendorListBean bean) {
        WindAds windAds = WindAds.sharedAds();
        // The personalization choice is applied before startWithOptions, so the SDK starts with
        // it.
        windAds.setPersonalizedAdvertisingOn(AdSettings.isPersonalizedAdEnabled());//是否启动个性化推荐

        WindAdOptions options = new WindAdOptions(bean.getAppId(),
                bean.getToken(),
                false);
        windAds.startWithOptions(AppProxy.getContext(), options);
    }
    /**
     * 初始化其他广告平台的 SDK
     */
    private void initVendorSdk(VendorBean.VendorListBean bean) {
        VendorSdkInitializer.init(
                AppProxy.getContext(),
                bean.getAppId(),
                bean.getAppName());
    }
    /**
     * 初始化 穿山甲的 SDK
     */
    private void initTouTiao(VendorBean.VendorListBean bean) {
        // The work is posted to mainHandler, so initTouTiao returns at once and TTAdSdk.init runs
        // later on the main thread. An exception thrown there is logged inside the task and never
        // reaches initVendors.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    TTAdSdk.init(AppProxy.getContext(), new TTAdConfig
                            .Builder()
                            .appId(bean.getAppId())
                            .useTextureView(false)
                            .appName(bean.getAppName())
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                            .debug(false)
                            .directDownloadNetworkType(1, 4, 3, 5, 6)
                            .supportMultiProcess(false) //是否支持多进程
                            .data(TtConfigUtils.buildData(AdSettings.isPersonalizedAdEnabled()))
                            .build(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            // Cleared on both outcomes, so a later initVendors call can try again
                            // while isTtInitialized is still false.
                            ttInitializing = false;
                        }

                        @Override
                        public void fail(int code, String msg) {
                            ttInitializing = false;
                        }
                    });
                } catch (Exception e) {
                    Logger.log(TAG, StringDecoder.decode(""), e);
                }
            }
        };
        mainHandler.post(task);
    }

    public boolean isBaiduInitialized() {
        return baiduInitialized;
    }

    /**
     * 按平台名称初始化各广告平台的 SDK
     */
    public void  initVendors(List<VendorBean.VendorListBean> vendors) {
        // Called before the loop so AdSettings is set up before any branch queries
        // isPersonalizedAdEnabled.
        AdSettings.init();
        for (VendorBean.VendorListBean adVendor : vendors) {
            System.currentTimeMillis();

            // Names are tested in order and the first match wins; a name matching no constant is
            // skipped, and a null name throws here.
            String vendorName = adVendor.getVendorName();
            if (vendorName.equals(StringDecoder.decode(""))) {
                // Two guards work together: a finished init skips the branch, and a pending one is
                // not posted twice.
                if (!isTtInitialized()) {//如果没有初始化，且没有正在初始化中，则执行初始化
                    if (!ttInitializing) {
                        ttInitializing = true;
                        initTouTiao(adVendor);
                    }
                }
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                if (!ksInitialized) {
                    initKuaishou(adVendor);
                }
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                if (!gdtInitialized) {
                    String appId = adVendor.getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        // Personalization is turned off before GDTAdSdk.init, so the SDK starts
                        // with that state.
                        if(!AdSettings.isPersonalizedAdEnabled()) {
                            //当用户不授权个性化广告时，调用此方法设置。
                                GlobalSetting.setPersonalizedState(0);
                        }
                        GDTAdSdk.init(AppProxy.getContext(), appId);
                    }
                    // Set even when appId is empty, so an entry without an id also stops later
                    // attempts on this instance.
                    gdtInitialized = true;
                }
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                if (!mbInitialized) {
                    MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                    Map<String, String> map = sdk.getMBConfigurationMap(
                            adVendor.getAppId(), adVendor.getToken());
                    sdk.init(map, AppProxy.getContext(), new SDKInitStatusListener() {
                        @Override
                        public void onInitSuccess() {
                            mbInitSuccess = true;
                        }

                        @Override
                        public void onInitFail(String errorMsg) {
                            mbInitSuccess = false;
                        }
                    });
                    // Marked at once after sdk.init; whether it worked is known only later through
                    // mbInitSuccess.
                    mbInitialized = true;
                }
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                if (!beiZiInitialized) {
                    BeiZis.init(AppProxy.getContext(), adVendor.getAppId());

                    if(!AdSettings.isPersonalizedAdEnabled()) {
                        //当用户不授权个性化广告时，调用此方法设置。
                        BeiZis.setSupportPersonalized(false);
                    }

                    beiZiInitialized = true;
                }
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                // No started-flag check here, so every matching entry runs initBaidu again.
                // baiduInitialized becomes true even when initBaidu returned early for lack of
                // ids.
                initBaidu(adVendor);
                baiduInitialized = true;
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                // Also unguarded, so startWithOptions runs for each matching entry.
                initWindAds(adVendor);
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                adVendor.getAppId();
            } else if (vendorName.equals(StringDecoder.decode(""))) {
                initVendorSdk(adVendor);
            }
        }
    }

    private void initKuaishou(VendorBean.VendorListBean bean) {
        try {
            final SdkConfig config = new SdkConfig.Builder()
                    .appId(bean.getAppId())
                    .appName(bean.getAppName())
                    .showNotification(true)
                    .debug(false)
                    .build();
            KsAdSDK.init(AppProxy.getContext(), config);
            // Personalization is set right after init, inside the same try block.
            KsAdSDK.setPersonalRecommend(AdSettings.isPersonalizedAdEnabled());
            // Set only if init and setPersonalRecommend both return. If either throws, the warning
            // is logged, the flag stays false and the next initVendors call retries.
            ksInitialized = true;
        } catch (Exception e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    /**
     * 检查类是否可用
     *
     * @param className 类名
     * @return 类可加载时为 true
     */
    private static boolean isClassAvailable(String className) {
        boolean isAvailable = false;
        try {
            // Class.forName also initializes the class when it is found. Only
            // ClassNotFoundException is caught, so other loading errors propagate to the caller.
            Class.forName(className);
            isAvailable = true;
        } catch (ClassNotFoundException e) {
            /* no op */
        }
        return isAvailable;
    }
    /**
     * Holds the id picked by the last initBaidu call that got past its checks; null before then.
     */
    private String baiduAppId;

    public String getBaiduAppId() {
        return baiduAppId;
    }

    private void initBaidu(VendorBean.VendorListBean bean) {
        if (bean == null) return;
        String appId = bean.getAppId();
        String appId1 = bean.getAppId1();
        String appId2 = bean.getAppId2();

        // Keeps up to three ids in field order and drops null or empty ones; for example appId
        // "a", an empty appId1 and appId2 "c" give ["a", "c"].
        List<String> idList = new ArrayList<>();
        if (!TextUtils.isEmpty(appId)) idList.add(appId);
        if (!TextUtils.isEmpty(appId1)) idList.add(appId1);
        if (!TextUtils.isEmpty(appId2)) idList.add(appId2);

        // With no usable id, nothing is started and baiduAppId keeps its earlier value.
        if (idList.size() == 0) return;

        allAppIds.addAll(idList);

        // Chooses one id uniformly and afresh on each call. With two ids, nextInt(2) yields 0 or
        // 1, so each has a one-in-two chance.
        Random random = new Random();
        int randomIndex = random.nextInt(idList.size());
        String randomAppId = idList.get(randomIndex);
        if (TextUtils.isEmpty(randomAppId)) return;

        baiduAppId = randomAppId;

        BDAdConfig baiduConfig = new BDAdConfig
                .Builder()
                .setAppsid(randomAppId)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .build(AppProxy.getContext());

        baiduConfig.init();
        // The four permission switches are turned on unconditionally; only the personal-ads limit
        // below depends on the user's setting.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        if (!AdSettings.isPersonalizedAdEnabled()) {
            //关闭个性化广告
            MobadsPermissionSettings.setLimitPersonalAds(true);
        }
    }
}
