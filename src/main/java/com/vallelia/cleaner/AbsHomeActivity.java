/*
 * Runs the home screen: a ViewPager of fragments paired with a bottom TabLayout whose tabs come
 * from parallel lists of titles and icons. The first two pages are fixed, and later pages are
 * appended from remote config and ad-SDK state. An optional H5 tab takes tab slot 2 without a
 * matching page, so several listeners shift tab and page indexes by one past that slot. Back
 * presses pass through a chain: fragment handling, a notification-access guide, a feedback prompt,
 * a back-guide dialog, then a two-press confirm that may show an interstitial before a Handler
 * message moves the task to the background. Lifecycle and bus events drive APK scanning with an
 * install reminder, a floating native ad, a post-splash interstitial, tab badges and event
 * reporting.
 */
package com.vallelia.cleaner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.b.common.adapter.CommonViewPagerAdapter;
import com.b.common.bean.CleanConfig;
import com.b.common.util.AppUtils;
import com.b.common.util.BadgeCounter;
import com.b.common.util.PHActivity;
import com.b.common.util.NotificationAccessUtil;
import com.b.common.util.PackageUtils;
import com.privitro.utils.ScreenUtils;
import com.b.common.util.TimeFormatter;
import com.b.common.util.DeviceInfo;
import com.b.common.util.ApkInstaller;
import com.baidu.mobads.sdk.api.AppActivity;
import com.cc.base.BaseActivity;
import com.cc.base.BaseFragment;
import com.cc.widget.CustomViewPager;
import com.privitro.common.bean.ItemBean;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.InstallRemind;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.AdHolder;
import com.google.android.material.tabs.TabLayout;
import com.vallelia.cleaner.fragment.CustomMainFragment;
import com.vallelia.cleaner.fragment.MainFragment;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.allmodule.AllModuleFragment;
import com.mf.mainfunctions.modules.appmanager.AppManagerActivity;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.feedback.FeedbackDialogActivity;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;
import com.mf.mainfunctions.modules.kuaishou.KuaishouFragment;
import com.mf.mainfunctions.modules.mixweathervideo.MixWeatherVideo2Fragment;
import com.mf.mainfunctions.modules.news.RuiShiNewsFragment;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import com.mf.mainfunctions.modules.weather.fragment.WeatherFragment;
import com.mf.mainfunctions.permissions.OneKeyPermsActivity;
import com.mf.mainfunctions.service.DownloadService;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.re.co.b.RemoteConfig;
import com.su.bs.ui.fragment.BaseFeaturesFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.bus.ActionBus;
import zw.event.ActionEvent;
import zw.adsdk.AdSdkManager;
import ads.config.AlertManager;
import zw.apkscan.ApkScanHelper;
import zw.config.AppConfig;
import zw.baidu.BaiduFragments;
import app.callback2.BoolCallback;
import app.cleaner.SystemCleaner;
import app.holder.ClickLogger;
import app.notify.DateUtils;
import zw.exitdialog.ExitDialogManager;
import zw.guidedialog.GuideDialog;
import zw.guidedialog.NotifyAccessDialog;
import notification.NotificationListener;
import zw.notifyorg.NotifyOrgChecker;
import zw.notifyorg.Overlay;
import zw.opentips.OpenTipsStore;
import app.permission.PermissionHelper;
import app.log3.Log2;
import app.error.EmptyQueueException;
import app.config.PermFlags;
import zw.refreshstate.ResumeState;
import app.storage3.SharedStore;
import app.queue.SyncSortQueue;
import app.statusbar.StatusBarUtil;
import app.toast.ToastUtil;
import ad.report.EventTracker;
import zw.updater.ConfigUpdater;

/**
 * The Handler below is an anonymous inner class that holds this activity; onDestroy clears its
 * queue and drops it. The activity is its own RewardAdConfig for its position tag and chance key,
 * and the ApkScanHelper's listener through remind().
 */
@SuppressLint("HandlerLeak")
public abstract class AbsHomeActivity extends BaseActivity implements RewardAdConfig, ApkScanHelper.ScanListener {

    /**
     * Used as a fixed string here; its value is not relied on anywhere in this class.
     */
    private static final String TAG = StringDecoder.decode("");

    private static final String FLAVOR_AX_WEATHER = StringDecoder.decode("");

    /**
     * Passed to NotificationAccessUtil.requestAccess from the back-press guide and matched in
     * onActivityResult, where granted access opens NotifyOriActivity.
     */
    private static final int REQ_PERM_NOTIFY_USED_CODE = 1234;

    @Override
    public int getLayoutResID() {
        // The layout must supply every @BindView id used here, plus ad_float_container,
        // view_install_remind, iv_remind, txt_apk_name and iv_close, which are looked up at
        // runtime.
        return R.layout.activity_home;
    }

    @BindView(R.id.vp_home)
    CustomViewPager vpHome;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Index i of titles, iconNormalList and iconSelectedList together describe tab i. In H5 mode
     * these lists hold one more entry than fragments, because slot 2 has no page.
     */
    protected List<String> titles;

    /**
     * Indexed by pager page. Page and tab index match until the H5 slot: with that tab shown, page
     * p >= 2 sits at tab p + 1.
     */
    protected List<Fragment> fragments;

    protected List<Integer> iconNormalList;

    protected List<Integer> iconSelectedList;
    private ApkScanHelper apkScanHelper;

    private View installRemind;

    /**
     * Accepted draw-ad size in dp is 320 wide by 520 tall, exposed through these two getters.
     */
    public int getDrawAdAcceptedHeightInDp() {
        return 520;
    }

    public int getDrawAdAcceptedWithInDp() {
        return 320;
    }

    //冷启动时弹
    private boolean isFromColdSplash;//首页插屏只在每次进入的时候展示依次，从闪屏进入为一次进入行为
    //按home后从后台进入时弹
    private boolean isFromHotSplashJustBackApp;

    /**
     * Set once back() has shown the exit interstitial, so the re-entry from that ad's onAdClosed
     * skips the ad and goes on to exit. Handler message 3 clears it. While it is set,
     * tryShowHomeInterstitial does nothing.
     */
    private boolean backAdShown;
    /**
     * Keeps exitApp from being queued twice by repeated back() calls. It is cleared by handler
     * message 3 and by any onActivityResult.
     */
    private boolean isClickPress;
    /**
     * Becomes true in onResume once a stored counter is above zero. With the remote switch on,
     * onBackPressed then opens the feedback screen until its stored flag is set.
     */
    private boolean funcUsed;


    /**
     * Receives the main fragment's native-ad events. isMainAdShow is cleared when the ad loads and
     * set when it closes. The back-guide checks in doBackAlert and handler message 5 run only
     * while it is false.
     */
    private class CustomCallback implements BaseFragment.NativeAdListener {

        @Override
        public void onAdLoaded() {
            isMainAdShow = false;
        }

        @Override
        public void onAdClosed() {
            isMainAdShow = true;
        }
    }

    //底部tab图标
    public static int[] iconNormalIds = {
            R.mipmap.tab_main_home_normal,
            R.mipmap.tab_advanced_home_normal,
            R.mipmap.main_page_tab_icon_story,
            R.mipmap.main_page_tab_icon_video,
            R.mipmap.tab_main_weather_normal,
            R.mipmap.tab_main_shop_normal,
            R.mipmap.tab_main_video_normal,
            R.mipmap.main_page_tab_icon_news_normal,
            R.mipmap.tab_wallet_home_normal//钱包
    };
    public static int[] iconSelectedIds = {
            R.mipmap.tab_main_home_selected,
            R.mipmap.tab_advanced_home_selected,
            R.mipmap.main_page_tab_icon_story_selected,
            R.mipmap.main_page_tab_icon_video_selected,
            R.mipmap.tab_main_weather_selected,
            R.mipmap.tab_main_shop_selected,
            R.mipmap.tab_main_video_selected,
            R.mipmap.main_page_tab_news_selected,
            R.mipmap.tab_wallet_home_selected//钱包
    };

    /**
     * Kept to forward back presses and ALL_REQ_CODE permission results to the first page.
     */
    private BaseFragment mainFragment;
    /**
     * Set only when the weather tab uses the mixed variant. Its full-screen callback hides the tab
     * bar, and it receives results for request 103.
     */
    private MixWeatherVideo2Fragment mixWVFragment;
    private WeatherFragment weatherFragment;


    /**
     * Handler message 3 moves the task back only while this is false. Nothing in this class sets
     * it to true.
     */
    private boolean showSuccess = false;


    /**
     * Set when message 3 sends the task to the background from the back flow.
     */
    public boolean isOnBackPressedForGuideView;
    private CommonViewPagerAdapter adapter;

    /**
     * Mirrors window focus from onWindowFocusChanged. The back guide only runs while the window
     * has focus.
     */
    private boolean isWindowVisble;
    private boolean isMainAdShow;

    public static final int ALL_REQ_CODE = 111;
    public static final int WRITE_STORAGE_REQ_CODE = 202;
    public static final int PHONE_REQ_CODE = 203;


    /**
     * Message codes: 2 posts the exit message, 3 backgrounds the task and resets the back-flow
     * flags, and 5 starts observing the back guide. super.dispatchMessage runs first, and then the
     * switch acts on msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2: {
                    exitApp();
                    break;
                }
                case 3: {
                    // moveTaskToBack(true) backgrounds the whole task and leaves the activity
                    // alive. Resetting the three flags first means the next visit starts the back
                    // flow afresh: ad allowed, and exit not yet queued.
                    if (!showSuccess) {
                        isOnBackPressedForGuideView = true;
                        isClickPress = false;
                        backAdShown = false;
                        moveTaskToBack(true);
                    }
                    break;
                }
                case 5: {
                    if (isWindowVisble && !isMainAdShow) {
                        // The subscription is registered through addDisposable so it is released
                        // with the activity. An EmptyQueueException is only logged, and in that
                        // case no guide appears.
                        try {
                            if (AlertManager.canShowBackGuide()) {
                                addDisposable(ExitDialogManager.INSTANCE
                                        .observeBackGuide(AbsHomeActivity.this, mGuideBackNotificationListener));
                            }
                        } catch (EmptyQueueException queueException) {
                            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), queueException);
                        }
                    }
                    break;
                }
            }
        }
    };
    private NativeAdLoader.Scene nativeAdScene;

    /**
     * Runs from every onStart. While only the two fixed pages exist, it retries initSdkFragments,
     * for example after ads become enabled. If pages were added, it raises the offscreen limit and
     * pushes the lists to the adapter. The adapter's observer then rebuilds the tab views through
     * changeTab.
     */
    private void checkTabCount() {
        if (fragments.size() < 3) {
            if (AdUtils.isEnabled()) {
                int preSize = fragments.size();
                initSdkFragments();
                if (preSize < fragments.size()) {
                    vpHome.setOffscreenPageLimit(fragments.size());
                    adapter.updateData(fragments, titles);
                }
            }
        }
    }

    /**
     * vpHome is null-checked because this is public and can run before views are bound.
     */
    public void setViewPagerScrollEnabled(boolean is) {
        if (vpHome != null) {
            vpHome.setScroll(is);
        }
    }

    private boolean isSplashHomeInterShow;
    private boolean showH5Tab;

    @Override
    protected void initWidget() {
    }

    /**
     * setFragment must run first: it builds the lists, the adapter and the tab listeners that
     * switchTab and later callbacks depend on. The preload runs only when the config is present
     * and its newUserPackage switch is on.
     */
    @Override
    protected void initData() {
        setFragment();
        sendNotiOrgOpenTips();
        switchTab(getIntent());
        RemoteConfig config = AppConfig.INSTANCE.getRemoteConfig();
        if (config != null && config.getModuleSwitch().newUserPackage) {
            //预加载
            AdUtils.preload();
        }
    }

    /**
     * Appends optional pages in a fixed order: weather, KuaishouFragment, BaiduFragments.create(),
     * then RuiShiNewsFragment. Each adds to fragments, titles and both icon lists together so the
     * indexes stay aligned. The remote config is expected to be present here. Example: with only
     * weather and news enabled, a non-H5 layout gets pages 0–3, and news sits at tab 3.
     */
    protected void initSdkFragments() {
        KsScene scene = new KsScene.Builder(AdUtils.getKsPositionId()).build();
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        // The mixed weather/video fragment is used only when ads are enabled and the mainPageBaidu
        // switch is on; otherwise the plain WeatherFragment is used. Either one takes the weather
        // title and icon index 4.
        if (remoteConfig.getCommon().mainPageWeather) {
            if (AdUtils.isEnabled() && remoteConfig.getCommon().mainPageBaidu) {
                mixWVFragment = new MixWeatherVideo2Fragment();
                fragments.add(mixWVFragment);
            } else {
                weatherFragment = new WeatherFragment();
                fragments.add(weatherFragment);
            }
            titles.add(remoteConfig.getTabNames().weatherTab);
            iconNormalList.add(iconNormalIds[4]);
            iconSelectedList.add(iconSelectedIds[4]);
        }
        // This page needs all of the following: the remote switch, an initialized SDK, a built
        // scene, ads enabled, a non-zero position id and a load manager.
        if (remoteConfig.getCommon().mainPageKs &&
                AdSdkManager.getInstance().isKsInitialized() && scene != null) {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (AdUtils.isEnabled() && AdUtils.getKsPositionId() != 0 && loadManager != null) {
                fragments.add(new KuaishouFragment());
                titles.add(remoteConfig.getTabNames().ksTab);
                iconNormalList.add(iconNormalIds[6]);
                iconSelectedList.add(iconSelectedIds[6]);
            }
        }

        if (remoteConfig.getCommon().mainPageBaidu && AdUtils.isEnabled()) {
            AppActivity.canLpShowWhenLocked(true);
            fragments.add(BaiduFragments.create());
            titles.add(remoteConfig.getTabNames().baiduTab);
            iconNormalList.add(iconNormalIds[7]);
            iconSelectedList.add(iconSelectedIds[7]);
        }
        //垂直新闻
        if (remoteConfig.getCommon().mainPageRuiShi && AdUtils.isEnabled()) {
            RuiShiNewsFragment fragment = new RuiShiNewsFragment();
            fragments.add(fragment);
            titles.add(remoteConfig.getTabNames().newsTab);
            iconNormalList.add(iconNormalIds[7]);
            iconSelectedList.add(iconSelectedIds[7]);
        }
    }

    /**
     * Logs one detail event whose value is a fixed prefix followed by the tab name.
     */
    private static void report_bottom_tab(String tab) {
        EventTracker.logEventDetail(StringDecoder.decode(""), StringDecoder.decode("") + tab);
    }

    String TAB_HOME = StringDecoder.decode("");
    String TAB_ADVANCED = StringDecoder.decode("");
    String TAB_FEED = StringDecoder.decode("");
    String TAB_Story = StringDecoder.decode("");

    /**
     * Maps tab positions 0–3 to report names; positions 4 and above are not reported. Position 1
     * also logs a separate plain event. In H5 mode, position 2 is the H5 tab.
     */
    private void reportBottomNavigation(int index) {
        if (index == 0) {
            report_bottom_tab(TAB_HOME);
        } else if (1 == index) {
            EventTracker.logEvent(StringDecoder.decode(""));
            report_bottom_tab(TAB_ADVANCED);
        } else if (2 == index) {
            report_bottom_tab(TAB_Story);
        } else if (3 == index) {
            report_bottom_tab(TAB_FEED);
        }
    }

    private NotificationInfo notiInfo;

    /**
     * The first call tries the exit interstitial. If it shows, backAdShown is set and nothing else
     * happens; the ad's onAdClosed then calls back() again, and this time the else branch runs.
     * That branch logs, marks PermFlags.isExiting and queues the exit once, guarded by
     * isClickPress. Request code 1 in onActivityResult also re-enters here.
     */
    private void back() {
        if (!backAdShown && checkAndShowBoostDoneAd()) {
            backAdShown = true;
        } else {
            EventTracker.logEvent(StringDecoder.decode(""));
            if (!isClickPress) {
                isClickPress = true;
                PermFlags.isExiting = true;
                exitApp();
            }
        }
    }

    /**
     * Returns false without loading when the holder has no ad instance. Otherwise it loads with a
     * listener whose onAdClosed re-enters back(), then returns whatever show() reports for
     * interAdContainer. That result decides whether back() waits for the ad or exits at once.
     */
    private boolean checkAndShowBoostDoneAd() {
        AdHolder interstitialHolder = AdProviderRegistry.getInterstitialInstance(StringDecoder.decode(""));
        if (interstitialHolder.getAdInstance() == null) {
            return false;
        }

        interstitialHolder.load(new com.privitro.zpinterstitialV2.RewardAdListener() {
            @Override
            public void onAdPrepared() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdVideoSkipped() {
            }

            @Override
            public void onAdClosed() {
                back();
            }

            @Override
            public void onAdRewarded() {
            }

            @Override
            public void onAdImpressed() {
            }

            @Override
            public void onAdFailed() {
            }
        }, new RewardAdConfig() {
            @NonNull
            @Override
            public String getAdPositionTag() {
                return StringDecoder.decode("");
            }

            @Nullable
            @Override
            public String getChanceKey() {
                return StringDecoder.decode("");
            }

            @Nullable
            @Override
            public String getChanceValue() {
                return StringDecoder.decode("");
            }
        });
        return interstitialHolder.show(this, interAdContainer);
    }

    /**
     * Builds the fixed pages, the optional H5 slot, the download services and the SDK pages, in
     * that order. It then wires the adapter, the pager and the tab listeners. The H5 entry must be
     * added before initSdkFragments so that it lands at index 2 of titles and icons.
     */
    private void setFragment() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        iconNormalList = new ArrayList<>();
        iconSelectedList = new ArrayList<>();

        titles.add(getString(R.string.tab_title_home));
        iconNormalList.add(iconNormalIds[0]);
        iconSelectedList.add(iconSelectedIds[0]);

        titles.add(getString(R.string.tag_title_advanced));
        iconNormalList.add(iconNormalIds[1]);
        iconSelectedList.add(iconSelectedIds[1]);

        // Only a CustomMainFragment accepts the native-ad listener; otherwise isMainAdShow stays
        // at its default false.
        mainFragment = new MainFragment();
        if (mainFragment instanceof CustomMainFragment) {
            ((CustomMainFragment) mainFragment).setNativeListener(new CustomCallback());
        }
        fragments.add(mainFragment);

        // Subclasses can override getSecondFragment; the default is AllModuleFragment.
        Fragment middleFragment = getSecondFragment();
        fragments.add(middleFragment);

        // When the home-page tab config is enabled, this adds an icon-only slot with an empty
        // title and the same drawable for both states, but no fragment. It also sets showH5Tab,
        // which switches the tabs to manual building and index translation.
        CleanConfig h5Config = (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
        if (h5Config != null && h5Config.getHomePageTabConfig() != null && h5Config.getHomePageTabConfig().enable) {
            iconNormalList.add(R.mipmap.main_page_tab_h5_normal);
            iconSelectedList.add(R.mipmap.main_page_tab_h5_normal);
            titles.add("");
            showH5Tab = true;
        }

        // Each configured entry that is enabled and has a non-empty dialogContentUrl starts
        // DownloadService with that URL, a string built from the current time, and a fixed numeric
        // code for that entry. The blocks are independent, so several services may start in one
        // call.
        if (h5Config != null) {
            if (h5Config.getSpVideoTXSP() != null &&
                    h5Config.getSpVideoTXSP().enable &&
                    !TextUtils.isEmpty(h5Config.getSpVideoTXSP().dialogContentUrl)) {
                Intent txIntent = new Intent(this, DownloadService.class);
                txIntent.putExtra(StringDecoder.decode(""), h5Config.getSpVideoTXSP().dialogContentUrl);
                txIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                txIntent.putExtra(StringDecoder.decode(""), 220057);
                startService(txIntent);
            }
            if (h5Config.getEcVideoDY() != null &&
                    h5Config.getEcVideoDY().enable &&
                    !TextUtils.isEmpty(h5Config.getEcVideoDY().dialogContentUrl)) {
                Intent dyIntent = new Intent(this, DownloadService.class);
                dyIntent.putExtra(StringDecoder.decode(""), h5Config.getEcVideoDY().dialogContentUrl);
                dyIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                dyIntent.putExtra(StringDecoder.decode(""), 220048);
                startService(dyIntent);
            }

            if (h5Config.getSpVideoAQY() != null &&
                    h5Config.getSpVideoAQY().enable &&
                    !TextUtils.isEmpty(h5Config.getSpVideoAQY().dialogContentUrl)) {
                Intent aqyIntent = new Intent(this, DownloadService.class);
                aqyIntent.putExtra(StringDecoder.decode(""), h5Config.getSpVideoAQY().dialogContentUrl);
                aqyIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                aqyIntent.putExtra(StringDecoder.decode(""), 220058);
                startService(aqyIntent);
            }
            if (h5Config.getEcVideoKS() != null &&
                    h5Config.getEcVideoKS().enable &&
                    !TextUtils.isEmpty(h5Config.getEcVideoKS().dialogContentUrl)) {
                Intent ksIntent = new Intent(this, DownloadService.class);
                ksIntent.putExtra(StringDecoder.decode(""), h5Config.getEcVideoKS().dialogContentUrl);
                ksIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                ksIntent.putExtra(StringDecoder.decode(""), 220049);
                startService(ksIntent);
            }

            if (h5Config.getSpVideoDY() != null &&
                    h5Config.getSpVideoDY().enable &&
                    !TextUtils.isEmpty(h5Config.getSpVideoDY().dialogContentUrl)) {
                Intent dyIntent = new Intent(this, DownloadService.class);
                dyIntent.putExtra(StringDecoder.decode(""), h5Config.getSpVideoDY().dialogContentUrl);
                dyIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                dyIntent.putExtra(StringDecoder.decode(""), 220055);
                startService(dyIntent);
            }

            if (h5Config.getSpVideoKS() != null &&
                    h5Config.getSpVideoKS().enable &&
                    !TextUtils.isEmpty(h5Config.getSpVideoKS().dialogContentUrl)) {
                Intent sxIntent = new Intent(this, DownloadService.class);
                sxIntent.putExtra(StringDecoder.decode(""), h5Config.getSpVideoKS().dialogContentUrl);
                sxIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                sxIntent.putExtra(StringDecoder.decode(""), 220056);
                startService(sxIntent);
            }

            if (h5Config.getSpVideoYK() != null &&
                    h5Config.getSpVideoYK().enable &&
                    !TextUtils.isEmpty(h5Config.getSpVideoYK().dialogContentUrl)) {
                Intent ykIntent = new Intent(this, DownloadService.class);
                ykIntent.putExtra(StringDecoder.decode(""), h5Config.getSpVideoYK().dialogContentUrl);
                ykIntent.putExtra(StringDecoder.decode(""), System.currentTimeMillis() + StringDecoder.decode(""));
                ykIntent.putExtra(StringDecoder.decode(""), 220059);
                startService(ykIntent);
            }
        }

        //初始化
        initSdkFragments();

        // Every data-set change, such as updateData from checkTabCount, reapplies the custom tab
        // views through changeTab.
        adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments, titles, 0);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                changeTab();
            }
        });
        vpHome.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive when the user
        // switches tabs.
        vpHome.setOffscreenPageLimit(fragments.size());
        // Without the H5 tab, setupWithViewPager keeps the tabs in step with the pager. With it,
        // changeTab adds the tabs by hand, and the listeners below translate indexes.
        if (!showH5Tab) {
            tabLayout.setupWithViewPager(vpHome);
        }
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page to tab in H5 mode: pages 0 and 1 keep their index, and later pages shift up
                // one past the H5 slot. Example: page 3 selects tab 4.
                if (showH5Tab) {
                    if (position >= 2) {
                        tabLayout.getTabAt(position + 1).select();
                    } else {
                        tabLayout.getTabAt(position).select();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the custom icon and label views to the tabs just created, or creates them in H5
        // mode.
        changeTab();
        //全屏时隐藏底部tab
        if (mixWVFragment != null) {
            // While the mixed page is full screen, the tab bar is hidden and swiping is disabled,
            // so the page gets all gestures.
            mixWVFragment.setOnStateChangedListener(new BoolCallback() {
                @Override
                public void onResult(boolean isFull) {
                    tabLayout.setVisibility(isFull ? View.GONE : View.VISIBLE);
                    setViewPagerScrollEnabled(!isFull);
                }
            });
        }
        //tab选中的监听，更新tab名称样式
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //判断是否展现h5tab
                if (showH5Tab) {
                    int position = tab.getPosition();
                    if (position == 2) {//h5
                        CleanConfig h5Config = (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
                        if (h5Config != null && h5Config.getHomePageTabConfig() != null && h5Config.getHomePageTabConfig().enable) {
                            Intent intent = new Intent(AbsHomeActivity.this, H5Activity.class);
                            intent.putExtra(StringDecoder.decode(""), h5Config.getHomePageTabConfig().tabContentUrl);
                            startActivity(intent);
                        }
                    } else if (position < 2) {
                        vpHome.setCurrentItem(position);
                    } else {
                        vpHome.setCurrentItem(position - 1);
                    }
                }

                //扫描
                apkScanHelper.scanApks();
                //更新tab样式
                View view = tab.getCustomView();
                if (view != null) {
                    int position = tab.getPosition();


                    // Click logging is chosen by matching the tab label against the weather
                    // string, the shop tab name and the task tab name, in that order. Only the
                    // first match is logged.
                    if (tab.getText() != null) {
                        if (getString(R.string.weather).contentEquals(tab.getText())) {
                            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
                        } else if (AppConfig.INSTANCE.getRemoteConfig().getCommon().shopTabName.contentEquals(tab.getText())) {
                            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
                        } else if (AppConfig.INSTANCE.getRemoteConfig().getTabNames().mainTaskTab.contentEquals(tab.getText())) {
                            ClickLogger.logClick(StringDecoder.decode(""), null, StringDecoder.decode(""));
                        }
                    }
                    ImageView ivIcon = view.findViewById(R.id.iv_logo);
                    TextView tvText = view.findViewById(R.id.tv_name);
                    tvText.setTextColor(ContextCompat.getColor(AbsHomeActivity.this, R.color.color_main_tab_txt_color));
                    // Icons are indexed by tab position. This works in both modes because the icon
                    // lists include the H5 slot.
                    ivIcon.setImageResource(iconSelectedList.get(position));


                    reportBottomNavigation(position);

                    // Clears the badge when the selected tab's label is the configured baiduTab
                    // name.
                    checkTabClick(tab);
                }
            }

            // Restores the gray label and normal icon for the tab that lost selection.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ImageView ivIcon = view.findViewById(R.id.iv_logo);
                    TextView tvText = view.findViewById(R.id.tv_name);
                    tvText.setTextColor(ContextCompat.getColor(AbsHomeActivity.this, R.color.color_666666));
                    ivIcon.setImageResource(iconNormalList.get(tab.getPosition()));
                }
            }

            // Reselecting a tab refreshes its page when it is a BaseFeaturesFragment. In H5 mode,
            // positions above 2 are shifted down by one to find the page.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //判断是否展现h5tab
                if (showH5Tab) {
                    Fragment currentFragment;
                    if (tab.getPosition() > 2) {
                        currentFragment = fragments.get(tab.getPosition() - 1);
                    } else {
                        currentFragment = fragments.get(tab.getPosition());
                    }
                    if (currentFragment instanceof BaseFeaturesFragment) {
                        ((BaseFeaturesFragment) currentFragment).refresh();
                    }
                } else {
                    Fragment currentFragment = fragments.get(tab.getPosition());
                    if (currentFragment instanceof BaseFeaturesFragment) {
                        ((BaseFeaturesFragment) currentFragment).refresh();
                    }
                }
                //扫描
                apkScanHelper.scanApks();
                checkTabClick(tab);
            }
        });
    }

    /**
     * Cached badge view of the tab labelled baiduTab. setBadgeCount looks it up again and assigns
     * it, and checkTabClick hides it.
     */
    private TextView tvNum;

    /**
     * 记录tab 点击信息
     *
     * @param tab 当前tab信息
     */
    private void checkTabClick(TabLayout.Tab tab) {
        //点击百度tab时清除角标
        if (TextUtils.equals(getTabName(tab), AppConfig.INSTANCE.getRemoteConfig().getTabNames().baiduTab)) {
            BadgeCounter.tabBadge.setCount(0);
            if (tvNum != null) {
                tvNum.setVisibility(View.GONE);
            }
            if (BadgeCounter.count > 0) {
                BadgeCounter.count = 0;
                EventTracker.logEvent(StringDecoder.decode(""));
                SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            }
        }
    }

    /**
     * In H5 mode, a new tab with a custom view is appended for every icon entry. Example: home,
     * advanced, H5 and weather give 4 tabs over 3 pages. Otherwise it replaces the views on the
     * tabs that setupWithViewPager made, one per page.
     */
    private void changeTab() {
        if (showH5Tab) {
            for (int i = 0, size = iconNormalList.size(); i < size; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                View view = getTabView(i);
                if (tab != null) {
                    tab.setCustomView(view);
                }
                tabLayout.addTab(tab);
            }
        } else {
            for (int i = 0, size = tabLayout.getTabCount(); i < size; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View view = getTabView(i);
                if (tab != null) {
                    tab.setCustomView(view);
                }
            }
        }
    }

    private static final int duration = 3000;

    /**
     * Time of the last back press that showed the leave toast; checkBack compares against it with
     * a 2000 ms window.
     */
    private long backTime = 0;

    /**
     * For a single notification, its type is set to 130003 so exitListener knows to hand it back
     * to AlertManager. A dialog is built with the exit and jump buttons. A back press on that
     * dialog dismisses it and hands the notification back. Any dismissal records the back time
     * with AlertManager.
     */
    private NotificationListener mGuideBackNotificationListener =
            new NotificationListener() {
                @Override
                public void onNotification(NotificationInfo info) {
                    if (info != null) {
                        notiInfo = info;
                        info.setType(130003);
                        dialog = ExitDialogManager.INSTANCE.createNotificationDialog(AbsHomeActivity.this, info, exitListener, jumpListener);

                        dialog.setBackPressedListener(new GuideDialog.BackPressedListener() {
                            @Override
                            public void onBackPressed() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (notiInfo != null) {
                                    AlertManager.handleNotification(notiInfo);
                                }
                            }
                        });
                        //设置记录 返回主页遮罩时间
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                AlertManager.recordBackTime(System.currentTimeMillis());
                            }
                        });
                    }

                }

                // Takes items from the head of the queue; the first whose content
                // ExitDialogManager has not shown gets a dialog and ends the loop. Items taken
                // before it are not put back.
                @Override
                public void onNotification(SyncSortQueue<NotificationInfo> queue) {
                    if (queue != null && queue.size() > 0) {
                        while (queue.size() > 0) {
                            NotificationInfo info = queue.takeFirst();
                            if (!ExitDialogManager.INSTANCE.isShown(info.getContent())) {
                                notiInfo = info;
                                dialog = ExitDialogManager.INSTANCE.createNotificationDialog(AbsHomeActivity.this, notiInfo, exitListener, jumpListener);
                                break;
                            }
                        }
                    }
                }
            };

    /**
     * Acts only while a dialog exists, then drops it. The notification goes back to AlertManager
     * only when it carries the 130003 type from the single-item path.
     */
    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                if (notiInfo != null && 130003 == notiInfo.getType()) {
                    AlertManager.handleNotification(notiInfo);
                }
            }
        }
    };

    /**
     * Opens the feature that matches the notification before handing the notification back to
     * AlertManager.
     */
    private View.OnClickListener jumpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                jump2Fun(notiInfo);
                AlertManager.handleNotification(notiInfo);
            }
        }
    };

    /**
     * Matches the notification content against five keys. Each match opens a feature activity,
     * passing source, and calls the matching ExitDialogManager handler. With no match, eventId
     * stays null and the click is logged with it.
     */
    private void jump2Fun(NotificationInfo info) {
        if (info != null) {
            String content = info.getContent();
            String eventId = null;
            if (StringDecoder.decode("").equals(content)) {
                eventId = StringDecoder.decode("");
                Intent intent = new Intent(AbsHomeActivity.this, AppManagerActivity.class);
                intent.putExtra(StringDecoder.decode(""), source);
                startActivity(intent);
                //处理应用管理
                ExitDialogManager.INSTANCE.handleAppManager(info);
            } else if (StringDecoder.decode("").equals(content)) {
                eventId = StringDecoder.decode("");
                Intent intent = new Intent(AbsHomeActivity.this, MireRiaActivity.class);
                intent.putExtra(StringDecoder.decode(""), source);
                startActivity(intent);
                ExitDialogManager.INSTANCE.handleMireRia(info);
            } else if (StringDecoder.decode("").equals(content)) {
                eventId = StringDecoder.decode("");
                Intent intent = new Intent(AbsHomeActivity.this, PhoneBoostActivity.class);
                intent.putExtra(StringDecoder.decode(""), source);
                startActivity(intent);
                //处理手机加速
                ExitDialogManager.INSTANCE.handlePhoneBoost(info);
            } else if (StringDecoder.decode("").equals(content)) {
                eventId = StringDecoder.decode("");
                Intent intent = new Intent(AbsHomeActivity.this, BatterySaverActivity.class);
                intent.putExtra(StringDecoder.decode(""), source);
                startActivity(intent);
                //处理省电
                ExitDialogManager.INSTANCE.handleBatterySaver(info);
            } else if (StringDecoder.decode("").equals(content)) {
                eventId = StringDecoder.decode("");
                Intent intent = new Intent(AbsHomeActivity.this, CpuCoolerActivity.class);
                intent.putExtra(StringDecoder.decode(""), source);
                startActivity(intent);
                //处理手机降温
                ExitDialogManager.INSTANCE.handleCpuCooler(info);
            }
            ClickLogger.logClick(eventId, null, StringDecoder.decode(""));
        }
    }

    /**
     * Posts message 3 instead of acting directly, so backgrounding happens after the current
     * callback returns. The null check covers calls made after onDestroy has dropped the handler.
     */
    private void exitApp() {
        Message message = new Message();
        message.what = 3;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(message, 0);
        }
    }

    //获取导航栏🔴
    private TextView getFeedTabNumView() {
        String baiduTab = AppConfig.INSTANCE.getRemoteConfig().getTabNames().baiduTab;
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null && TextUtils.equals(baiduTab, getTabName(tab))) {
                        return view.findViewById(R.id.tv_num);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the tab has no custom view or the view has no tv_name.
     */
    private CharSequence getTabName(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tvText = view.findViewById(R.id.tv_name);
            if (tvText != null) {
                return tvText.getText();
            }
        }
        return null;
    }

    /**
     * Position 0 gets the selected styling because the pager starts on page 0; the others get the
     * normal styling. Inflating with a null parent leaves the sizing to the tab.
     */
    private View getTabView(int pos) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_home, null);
        ImageView ivIcon = view.findViewById(R.id.iv_logo);
        TextView tvText = view.findViewById(R.id.tv_name);
        tvText.setText(titles.get(pos));
        if (pos == 0) {
            ivIcon.setImageResource(iconSelectedList.get(pos));
            tvText.setTextColor(ContextCompat.getColor(this, R.color.color_main_tab_txt_color));
        } else {
            CleanConfig h5Config = (CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""));
            // This applies to the H5 slot only: same config test as in setFragment and position 2.
            // The icon is enlarged to 120 by 110 pixels, and the label and badge are hidden, so
            // the slot shows as a single image.
            if (h5Config != null && h5Config.getHomePageTabConfig() != null && h5Config.getHomePageTabConfig().enable && pos == 2) {
                TextView textView = view.findViewById(R.id.tv_num);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
                params.width = 120;
                params.height = 110;
                ivIcon.setLayoutParams(params);
                tvText.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
            ivIcon.setImageResource(iconNormalList.get(pos));
            tvText.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        }
        return view;
    }

    /**
     * Posts event 206 with the focus state and mirrors it into isWindowVisble and
     * PermFlags.windowVisible. Both back-guide paths read isWindowVisble.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ActionBus.post(new ActionEvent(206, true));
            isWindowVisble = true;
            PermFlags.windowVisible = true;
        } else {
            ActionBus.post(new ActionEvent(206, false));
            isWindowVisble = false;
            PermFlags.windowVisible = false;
        }
    }

    /**
     * 检测是否弹导航遮罩层
     */
    private boolean doBackAlert() {
        if (dialog != null && dialog.isShowing()) {
            return false;
        }
        if (AlertManager.isBackAlertEnabled() && isWindowVisble && !isMainAdShow) {
            if (mGuideBackNotificationListener != null) {
                try {
                    addDisposable(ExitDialogManager.INSTANCE.listenBackGuide(this, mGuideBackNotificationListener));
                    return true;
                } catch (EmptyQueueException queueException) {
                    Log.w(StringDecoder.decode(""), StringDecoder.decode(""), queueException);
                }
            }
        }
        return false;
    }

    private ViewGroup mAdFloatContainer;

    /**
     * The container lookup and scene are created once and reused across onStart calls. The scene's
     * onAdPrepared shows the ad and hides the container if that fails, and onAdFailed reloads and
     * hides. A show attempt follows at once: with nothing ready, the container is made INVISIBLE,
     * so it keeps its space, whereas the callbacks use GONE.
     */
    private void checkShowFloatAd() {
        if (mAdFloatContainer == null) {
            mAdFloatContainer = findViewById(R.id.ad_float_container);
        }

        final NativeAdLoader nativeLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
        if (nativeAdScene == null) {
            nativeAdScene = new NativeAdLoader.Scene.SceneBuilder(
                    new BannerAdListener() {
                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdImpressed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdPrepared() {
                            if (!nativeLoader.show(AbsHomeActivity.this, mAdFloatContainer)
                                    && mAdFloatContainer != null) {
                                mAdFloatContainer.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdFailed() {
                            if (nativeAdScene != null) {
                                nativeAdScene.reload();
                            }

                            if (mAdFloatContainer != null) {
                                mAdFloatContainer.setVisibility(View.GONE);
                            }
                        }
                    },
                    new AdRequestConfig() {
                        @NonNull
                        @Override
                        public String getAdPositionTag() {
                            return StringDecoder.decode("");
                        }

                        @Nullable
                        @Override
                        public String getChanceKey() {
                            return StringDecoder.decode("");
                        }

                        @Nullable
                        @Override
                        public String getChanceValue() {
                            return StringDecoder.decode("");
                        }

                        @Override
                        public int getAdRequestAcceptedAdWidthInDp() {
                            return 64;
                        }

                        @Override
                        public int getAdRequestAcceptedAdHeightInDp() {
                            return 0;
                        }
                    }).build();
        }
        nativeLoader.setScene(nativeAdScene);
        if (!nativeLoader.show(this, mAdFloatContainer)) {
            mAdFloatContainer.setVisibility(View.INVISIBLE);
        }
    }

    private GuideDialog dialog;
    private static final int CALENDAR_SET_DAYS = 30;

    /**
     * Back handling stops at the first step that consumes it: the mixed weather or news page;
     * then, for a BaseFragment page, the main fragment; then the notification-access guide; then
     * the feedback screen; then the back guide. Only after all of these comes the two-press exit.
     * Exceptions from the fragment lookup are ignored so the chain goes on.
     */
    @Override
    public void onBackPressed() {
        try {
            // The page is looked up by the selected tab position.
            Fragment fragment = fragments.get(tabLayout.getSelectedTabPosition());
            if (fragment instanceof MixWeatherVideo2Fragment || fragment instanceof RuiShiNewsFragment) {
                if (((BaseFeaturesFragment) fragment).onBackPressed()) {
                    return;
                }
            }

            if (fragment instanceof BaseFragment && mainFragment.onBackPressed()) {
                return;
            }
        } catch (Exception e) {

        }

        // The notification-access guide: confirm marks PermFlags.permDialogShown, shows a hint
        // toast and opens the access settings with REQ_PERM_NOTIFY_USED_CODE. Recording the back
        // time and a timestamp after showing lets later checks limit how often it appears.
        if (Overlay.shouldShowGuide()) {
            NotifyAccessDialog.Builder builder = new NotifyAccessDialog.Builder(this, notiInfo);
            dialog = builder.build();
            builder.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            builder.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermFlags.permDialogShown = true;
                    ToastUtil.showAuthorizeToast(AbsHomeActivity.this, getString(R.string.go_notify_manager_permission));
                    NotificationAccessUtil.requestAccess(AbsHomeActivity.this, REQ_PERM_NOTIFY_USED_CODE);
                    EventTracker.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            });

            dialog.setBackPressedListener(new GuideDialog.BackPressedListener() {
                @Override
                public void onBackPressed() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();

            AlertManager.recordBackTime(System.currentTimeMillis());
            SharedStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            EventTracker.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // Opens the feedback screen instead of exiting once a feature has been used, while its
        // stored flag is unset and the remote switch is on.
        if (funcUsed
                && !SharedStore.hasFlag(StringDecoder.decode(""))
                && AppConfig.INSTANCE.getRemoteConfig().getCommon().feedBackSwitch) {
            FeedbackDialogActivity.startActivity(this);
            return;
        }

        if (doBackAlert()) {
            return;
        }

        checkBack();
    }

    /**
     * Two presses within 2000 ms exit. Example: press at t=0 shows the toast and stores 0; a press
     * at t=1500 gives 1500 - 0 <= 2000 and calls back(). A press at t=2500 instead shows the toast
     * again and restarts the window. The very first press always toasts, because backTime starts
     * at 0.
     */
    public void checkBack() {
        if (System.currentTimeMillis() - backTime > 2000) {
            Toast.makeText(this, getString(R.string.press_back_again_to_leave), Toast.LENGTH_SHORT).show();
            doBackAlert();
            backTime = System.currentTimeMillis();
        } else {
            back();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewPagerScrollEnabled(true);
        Intent intent = getIntent();
        // A null intent counts as not coming from the cold splash; this flag feeds
        // tryShowHomeInterstitial.
        isFromColdSplash = (intent == null ? false :
                intent.getBooleanExtra(StringDecoder.decode(""), false));
        PermFlags.permsChecked = false;
        //是否展示权限整合页面
        if (!SharedStore.hasFlag(StringDecoder.decode(""))
                && AppConfig.INSTANCE.getRemoteConfig().getCommon().showPermsPage) {
            startActivity(new Intent(this, OneKeyPermsActivity.class));
        }
        StatusBarUtil.setTranslucentWithAlpha(this, 0);
        // Restores the badge from the shared count, so a count set before this activity existed is
        // shown.
        int oldCount = BadgeCounter.count;
        if (oldCount > 0)
            setBadgeCount(oldCount);

        // Created here because onStart runs after onCreate and calls start() on it; vpHome is
        // dereferenced directly below, so views must be bound by super.onCreate.
        apkScanHelper = new ApkScanHelper(this);

        vpHome.setDispatchListener(new CustomViewPager.DispatchListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
                apkScanHelper.scanApks();
            }
        });
    }

    //遮罩层弹出后，通知已经被打开了
    private void sendNotiOrgOpenTips() {
        int openCount = OpenTipsStore.INSTANCE.getOpenCount();
        String lastDate = OpenTipsStore.INSTANCE.getLastDate();
        String todayDate = DateUtils.formatDate(new Date());

        //未开启通知权限时，每天最多记录一次，共三次
        if (!NotificationAccessUtil.isEnabled(this) && 3 > openCount && DateUtils.isNewDay(lastDate, todayDate)) {
            OpenTipsStore.INSTANCE.increaseOpenCount();
            OpenTipsStore.INSTANCE.saveLastDate(todayDate);
        }
    }


    /**
     * An extra of -1, or no extra, leaves the pager alone; otherwise the value is a page index
     * passed straight to setCurrentItem.
     */
    private void switchTab(Intent intent) {
        int position = intent.getIntExtra(StringDecoder.decode(""), -1);
        if (position != -1) {
            vpHome.setCurrentItem(position);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A delivered intent only resets the permission-dialog flag and may switch the page;
        // getIntent() is not replaced here.
        super.onNewIntent(intent);
        PermFlags.permDialogShown = false;

        switchTab(intent);
    }

    /**
     * The guide listener is dropped and the handler's queue cleared before the handler is
     * released, so queued messages 3 or 5 never run on a destroyed activity. Exceptions are
     * swallowed so teardown always finishes.
     */
    @Override
    protected void onDestroy() {
        try {
            mGuideBackNotificationListener = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;

            super.onDestroy();

            // ============ 释放原生广告 ===========
            if (nativeAdScene != null) {
                nativeAdScene.destroy();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 首页插屏
     */
    @BindView(R.id.home_ad_container)
    ViewGroup interAdContainer;

    /**
     * Ad strategy looked up by this activity's own position tag.
     */
    @Nullable
    public List<ItemBean> getAdRequestStrategy() {
        return AdUtils.getStrategy(getAdPositionTag());
    }

    @NonNull
    @Override
    public String getAdPositionTag() {
        return StringDecoder.decode("");
    }

    /**
     * The chance key is the same string as the position tag.
     */
    @Nullable
    @Override
    public String getChanceKey() {
        return getAdPositionTag();
    }

    @Nullable
    @Override
    public String getChanceValue() {
        return StringDecoder.decode("");
    }

    @BindView(R.id.fl_ad)
    FrameLayout flAdWrapper;
    @BindView(R.id.tv_earn_pop)
    TextView tvPop;

    /**
     * Storage results chain into a phone-permission request under PHONE_REQ_CODE, whose own result
     * logs when granted. For ALL_REQ_CODE, the matching permission sets the same flag and time
     * string when denied, or when granted and AppUtils also reports it granted; granted without
     * that sets nothing. The results then go to the attached main fragment as request 104.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (WRITE_STORAGE_REQ_CODE == requestCode) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS)) {
                Log2.logGranted();
            }

            if (!PermissionHelper.hasPermissions(this, PermissionHelper.PHONE_PERMISSIONS)) {
                PermissionHelper.requestPermissions(this,
                        StringDecoder.decode(""),
                        PHONE_REQ_CODE, PermissionHelper.PHONE_PERMISSIONS);
                Log2.logStop();
            }
        } else if (PHONE_REQ_CODE == requestCode) {
            if (PermissionHelper.hasPermissions(this, PermissionHelper.PHONE_PERMISSIONS)) {
                Log2.logEnd();
            }
        } else if (requestCode == ALL_REQ_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (StringDecoder.decode("").equals(permissions[i])) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        SharedStore.setFlag(StringDecoder.decode(""), true);
                        SharedStore.putString(StringDecoder.decode(""),
                                TimeFormatter.format(System.currentTimeMillis()));
                    } else {
                        if (AppUtils.isPermissionGranted()) {
                            SharedStore.setFlag(StringDecoder.decode(""), true);
                            SharedStore.putString(StringDecoder.decode(""),
                                    TimeFormatter.format(System.currentTimeMillis()));
                        }
                    }
                }
            }

            //传递给主页
            if (mainFragment != null && mainFragment.isAdded()) {
                mainFragment.onRequestPermissionsResult(104, permissions, grantResults);
            }
        }
    }

    /**
     * Subclasses may override this to replace the second page.
     */
    protected Fragment getSecondFragment() {
        AllModuleFragment fragment = new AllModuleFragment();
        return fragment;
    }

    /**
     * Any result clears isClickPress so a later back press can queue the exit again. Request 1
     * resumes the exit flow through back(), 158 is ignored, 103 goes to whichever weather fragment
     * is attached, and granted notification access opens NotifyOriActivity and dismisses the
     * guide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isClickPress = false;
        if (requestCode == 1) {
            back();
        } else if (requestCode == 158) {
        } else if (requestCode == 103) {
            if (mixWVFragment != null && mixWVFragment.isAdded()) {
                mixWVFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (weatherFragment != null && weatherFragment.isAdded()) {
                weatherFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == REQ_PERM_NOTIFY_USED_CODE) {
            if (NotificationAccessUtil.isEnabled(this)) {
                startActivity(new Intent(this, NotifyOriActivity.class));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    private int onResumeTimes = 0;

    /**
     * Built when the activity is constructed, so AppProxy's context must already be set. The
     * install reminder reads the icon and label from APK files through it.
     */
    private final PackageManager pm = AppProxy.getContext().getPackageManager();

    /**
     * On every start: APK scanning begins (stopped in onStop), cleaning runs, a new version checks
     * for updates, and permission states and the device id are reported. After that the
     * permission-dialog and resume flags are reset, the floating ad is tried and optional tabs are
     * retried.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onResumeTimes++;

        apkScanHelper.start();

        SystemCleaner.getInstance().clean(this);

        if (AppUtils.isNewVersion()) {
            ConfigUpdater.getInstance(AbsHomeActivity.this).checkUpdate();
        }

        // A single key mapped to null is sent as the analytics key event.
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), null);
        AnalyticsProxy.getAnalytics().reyunKeyEvent2(map);
        //上报一些权限信息等
        EventTracker.logEventDetail(StringDecoder.decode(""),
                StringDecoder.decode("") + PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION_PERMISSIONS),
                StringDecoder.decode("") + NotificationAccessUtil.isEnabled(this),
                StringDecoder.decode("") + !PermissionHelper.isBackgroundRestricted((Context) this),
                StringDecoder.decode("") + PermissionHelper.hasPermissions(this, PermissionHelper.PHONE_PERMISSIONS),
                StringDecoder.decode("") + PermissionHelper.hasPermissions(this, PermissionHelper.EXTRA_PERMISSIONS),
                StringDecoder.decode("") + DeviceInfo.getDeviceId(this));
        PHActivity.start(getApplicationContext());

        PermFlags.permDialogShown = false;
        ResumeState.resumed = false;

        checkShowFloatAd();
        checkTabCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apkScanHelper.stop();
    }

    /**
     * Bus events: 1004 sends an APK path to the scanner, and 1003 sets the badge count, unboxing
     * the data as an int. 26 queues the exit unless finishing, 28 jumps to page 3, and 1005 marks
     * a hot-splash return for the next onResume. Other types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ActionEvent event) {
        int type = event.getType();

        switch (type) {
            case 1004: {
                String path = (String) event.getData();
                if (apkScanHelper != null) {
                    apkScanHelper.handleApkPath(path);
                }
                break;
            }
            case 1003: {
                setBadgeCount((int) event.getData());
                break;
            }
            case 26: {
                if (!isFinishing()) {
                    exitApp();
                }
                break;
            }
            case 28: {
                vpHome.setCurrentItem(3);
                break;
            }
            case 1005: {
                isFromHotSplashJustBackApp = true;
                break;
            }
        }
    }

    /**
     * Looks the badge view up again on each call, since changeTab may have replaced the tab views.
     * With no matching tab, nothing is shown and tvNum becomes null.
     */
    private void setBadgeCount(int num) {
        tvNum = getFeedTabNumView();
        if (tvNum != null) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(num));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tabs added by hand are not driven by the pager, so resuming re-selects the tab for the
        // current page. Example: page 2 selects tab 3.
        if (showH5Tab) {
            int position = vpHome.getCurrentItem();
            if (position < 2) {
                tabLayout.getTabAt(position).select();
            } else {
                tabLayout.getTabAt(position + 1).select();
            }
        }

        PermFlags.refreshTag = StringDecoder.decode("");

        SystemCleaner.getInstance().clean(this);
        //是否触发过功能项
        if (SharedStore.getInt(StringDecoder.decode("")) > 0) {
            funcUsed = true;
        }


        // When the checker allows it, NotifyOriActivity opens on each resume with a fixed extra.
        if (NotifyOrgChecker.shouldShowOrganizer(this)) {
            Intent iNotifyOri = new Intent(this, NotifyOriActivity.class);
            iNotifyOri.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            startActivity(iNotifyOri);
        }

        tryShowHomeInterstitial();
    }


    /**
     * Shows at most one home interstitial per splash entry. Both entry flags are cleared before
     * loading, so later resumes do not repeat it. It is skipped while the exit ad has been shown
     * or while a home interstitial is on screen: impression sets that flag, and close or failure
     * clears it.
     */
    private void tryShowHomeInterstitial() {
        //次插屏还没有展示
        if (!backAdShown && !isSplashHomeInterShow && (isFromColdSplash || isFromHotSplashJustBackApp)) {
            isFromColdSplash = false;
            isFromHotSplashJustBackApp = false;

            AdHolder interHolder = AdProviderRegistry.getInterstitialInstance(StringDecoder.decode(""));
            interHolder.load(new AdHolder.AdScene.SceneBuilder(new com.privitro.zpinterstitialV2.RewardAdListener() {
                @Override
                public void onAdPrepared() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpressed() {
                    isSplashHomeInterShow = true;
                }

                @Override
                public void onAdVideoSkipped() {

                }

                @Override
                public void onAdClosed() {
                    isSplashHomeInterShow = false;
                }

                @Override
                public void onAdRewarded() {

                }

                @Override
                public void onAdFailed() {
                    isSplashHomeInterShow = false;
                }
            }, new RewardAdConfig() {
                @NonNull
                @Override
                public String getAdPositionTag() {
                    return StringDecoder.decode("");
                }

                @Nullable
                @Override
                public String getChanceKey() {
                    return StringDecoder.decode("");
                }

                @Nullable
                @Override
                public String getChanceValue() {
                    return StringDecoder.decode("");
                }
            }).build());
            interHolder.show(this, interAdContainer);
        }
    }

    /**
     * Called by ApkScanHelper when an APK should be offered for install.
     */
    @Override
    public void remind(@NonNull InstallRemind.RemindInfo remind) {
        showInstallRemind(remind);
    }

    /**
     * Each call replaces the click listeners for this reminder. Close and tap both mark it handled
     * with the scanner and slide the card out, and tap also starts the installer when a path
     * exists. The card slides in from the right screen edge over 500 ms and becomes visible as the
     * animation starts.
     */
    private void showInstallRemind(final InstallRemind.RemindInfo info) {
        if (installRemind == null) {
            installRemind = findViewById(R.id.view_install_remind);
        }

        ImageView ivRemind = findViewById(R.id.iv_remind);
        TextView txtApkName = findViewById(R.id.txt_apk_name);


        // The icon is applied only when one can be read from the APK; otherwise the previous image
        // stays.
        Drawable drawable = PackageUtils.getAppIcon(pm, info.getApkPath());
        if (drawable != null) {
            ivRemind.setImageDrawable(drawable);
        }
        txtApkName.setText(PackageUtils.getAppLabel(pm, info.getApkPath()));

        ImageView ivClose = installRemind.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> {
            apkScanHelper.markRemindHandled(info);
            hideInstallRemind();
            EventTracker.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
        });
        installRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
                apkScanHelper.markRemindHandled(info);
                if (info.getApkPath() != null) {
                    ApkInstaller.install(AbsHomeActivity.this, new File(info.getApkPath()));
                }
                hideInstallRemind();
            }
        });
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(installRemind, View.TRANSLATION_X, ScreenUtils.getScreenWidth(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (installRemind != null) {
                    installRemind.setVisibility(View.VISIBLE);
                }
            }
        });
        EventTracker.logEventDetail(StringDecoder.decode(""), StringDecoder.decode(""));
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides the card from its resting place to the right screen edge over 500 ms and sets it GONE
     * at the end, so it stops taking touches.
     */
    private void hideInstallRemind() {
        if (installRemind == null) {
            installRemind = findViewById(R.id.view_install_remind);
        }
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(installRemind, View.TRANSLATION_X, 0, ScreenUtils.getScreenWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (installRemind != null) {
                    installRemind.setVisibility(View.GONE);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }
}
