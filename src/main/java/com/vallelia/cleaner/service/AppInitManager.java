/*
 * Runs the app's startup work one task at a time on a single background HandlerThread, driven by
 * message codes that the public request methods post to its Handler. startInit queues crash
 * reporting, module setup, config loading, data sync and ad setup in that order, and some handlers
 * queue more work: crash setup queues the stats report, and module setup queues a status-window
 * check 3 seconds later. Module setup registers broadcast receivers and a package listener whose
 * callbacks update the database, publish ActionEvents and schedule prompts. Work guarded by
 * PrivacyState.isAccepted or AppStateHolder only happens after the user has agreed.
 */
package com.vallelia.cleaner.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.a.appinfos.AppInfoUtils;
import com.b.common.bean.CleanConfig;
import com.b.common.util.ChannelUtils;
import com.b.common.util.FeatureFlags;
import com.b.common.util.PermissionChecker;
import com.b.common.util.NetworkUtils;
import com.b.common.util.PrivacyState;
import com.b.common.util.ShortcutUtils;
import com.cc.receiver.CommonReceiver;
import com.cc.receiver.ReceiverHelper;
import com.cc.receiver.ReceiverRegistry;
import com.cc.receiver.SystemReceiver;
import com.d.database.db.ExpressDatabase;
import com.privitro.SplashAd;
import com.privitro.common.config.PriviTroConfig;
import com.e.wn.StatService;
import com.vallelia.cleaner.SplashActivity;
import com.vallelia.cleaner.UpgradeActivity;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.mireria.MireRiaActivity;
import com.page.LockerScheduler;
import com.pl.packagelistener.PackageListenerManager;
import com.talrabex.umeng.UmengStat;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tools.lib.dataupdate.bean.ConfBean;

import java.util.ArrayList;
import java.util.List;

import zw.antivirus.VirusEngine;
import zw.antivirus.VirusScanner;
import zw.cache.DataCache;
import app.cleaner.CleanupManager;
import zw.config.AppConfig;
import ad.report.AppContext;
import ad.report.EventTracker;
import zw.dataupdate.DataUpdater;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.junk.scan.JunkScanner;
import app.appinfo.AppLabelCache;
import zw.launch.LaunchInitializer;
import zw.lifecycle.ActivityTracker;
import zw.location3.LocationCallback;
import zw.location3.Location2;
import zw.location3.LocationProvider;
import zw.lock.StatusReceiver;
import zw.monitor.AppMonitor;
import zw.notification.NotificationCenter;
import zw.notification.NotificationScheduler;
import zw.notify.PackageNotifier;
import scheduler.PromptScheduler;
import zw.packages.PackageCallback;
import zw.pkginfo.PackageInfo2;
import zw.preload.Preloader;
import app.storage3.SharedStore;
import zw.adrecord.AdRecord;
import zw.config.RefreshState;
import zw.state.AppStateHolder;
import zw.statusbar.StatusWindowManager;
import zw.task.TaskRunner;
import zw.typeref.TypeHolder;
import zw.callback.CleanCallback;
import zw.callback.WeatherManager;
import app.config.ResultCodes;

public class AppInitManager {

    /**
     * Cache key under which syncConfigVersion looks up the stored ConfBean list in DataCache.
     */
    private final static String configKey =
            StringDecoder.decode("");

    /**
     * Created eagerly when the class loads, so AppContext.context must already be non-null; the
     * constructor dereferences it at once.
     */
    private static AppInitManager instance = new AppInitManager(AppContext.context);

    /**
     * The constants below are the Message.what codes the worker Handler switches on; each only
     * needs to be distinct from the others.
     */
    private final static int MSG_INIT_TYPE_INIT_MODULES = 8001;

    private final static int MSG_INIT_TYPE_APPLY_CONFIG = 8002;

    private final static int MSG_INIT_TYPE_INIT_AD = 8003;

    private final static int MSG_INIT_TYPE_FORCE_SYNC = 8004;

    private final static int MSG_INIT_TYPE_CHECK_BOOST = 8011;

    private final static int MSG_INIT_TYPE_REFRESH_CONFIG = 8008;

    private final static int MSG_INIT_TYPE_UPDATE_DATA = 8010;

    private final static int MSG_INIT_TYPE_INIT_STAT_REPORT = 8012;

    private final static int MSG_INIT_TYPE_INIT_STATUS_WINDOW = 8013;

    private final static int MSG_INIT_TYPE_INIT_CRASH = 8014;

    /**
     * Started in the constructor and never quit, so every message below runs serially on this one
     * thread for the life of the process.
     */
    private HandlerThread workerThread;

    /**
     * Application-level context from AppContext; every receiver, database and service call below
     * goes through it or its getApplicationContext().
     */
    private Context context;

    /**
     * Stays null below API 25, which is how updateShortcuts knows to do nothing.
     */
    private ShortcutManager shortcutManager;

    /**
     * Returns the instance built at class load, so every caller shares one worker thread and
     * Handler.
     */
    public static synchronized AppInitManager getInstance() {
        return instance;
    }

    /**
     * One-shot listener: on its first onStart it runs CleanupManager init and then detaches itself
     * and locationCallback, so later weather or location events do not reach this class.
     */
    private final CleanCallback appStateListener = new CleanCallback() {
        @Override
        public void onStart() {

            CleanupManager.getInstance().init(AppProxy.getContext());

            // 只需回调一次，之后移除监听
            WeatherManager.getInstance().removeCallback(appStateListener);


            LocationProvider.getInstance().removeListener(locationCallback);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Its body does nothing; it is registered in initModules mostly so refreshLocation has a
     * listener, and it is removed again by appStateListener.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocation(@Nullable Location2 locationInfo) {

        }
    };

    /**
     * Bound to workerThread's Looper and assigned in the constructor, so the null checks in the
     * request methods only matter if construction failed midway.
     */
    private Handler handler;

    private AppInitManager(Context context) {
        this.context = context;
        // The thread must be started before getLooper() is called below; an unstarted
        // HandlerThread has no Looper.
        workerThread = new HandlerThread(
                StringDecoder.decode(""));
        workerThread.start();

        // ShortcutManager exists from API 25 (N_MR1); on older systems the field is left null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            shortcutManager = (ShortcutManager) context.getSystemService(StringDecoder.decode(""));
        }

        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with no matching case fall through the switch and are ignored.
                if (null == msg) {
                    return;
                }
                switch (msg.what) {
                    // Full sync forces both the sync flag and a forced config apply, then sets up
                    // ads; unlike MSG_INIT_TYPE_INIT_AD it does not post the 915 event.
                    case MSG_INIT_TYPE_FORCE_SYNC:
                        AppConfig.INSTANCE.setForceSync(true);
                        applyConfig(true);
                        initAds();
                        break;
                    case MSG_INIT_TYPE_APPLY_CONFIG:
                        applyConfig(false);
                        break;
                    // initAds swallows its own exceptions and skips setup if privacy is not
                    // accepted, so the sticky 915 event below is posted in every case.
                    case MSG_INIT_TYPE_INIT_AD:
                        initAds();
                        // Uses greenrobot's EventBus by its full name because the imported
                        // EventBus is the zw.event one; sticky means a subscriber registering
                        // later still receives the last 915 event.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ActionEvent(915));
                        break;
                    case MSG_INIT_TYPE_REFRESH_CONFIG:
                        applyConfig(true);
                        break;
                    case MSG_INIT_TYPE_UPDATE_DATA:
                        DataUpdater.getInstance(AppContext.context).update();
                        break;
                    case MSG_INIT_TYPE_INIT_STAT_REPORT:

                        //初始化友盟
                        UmengStat.init();

                        break;
                    // Queued by initModules 3000 ms after module setup, giving StatusWindowManager
                    // time to be created before its check runs.
                    case MSG_INIT_TYPE_INIT_STATUS_WINDOW:
                        StatusWindowManager.getInstance().postDelayedCheck();
                        break;
                    // Crash reporting is set up first in startInit, so faults in the steps queued
                    // after it can be reported.
                    case MSG_INIT_TYPE_INIT_CRASH:
                        BuglyStrategy strategy = new CrashReport.UserStrategy(AppProxy.getContext());

                        // Crash reports upload only from the process PermissionChecker reports as
                        // the main one.
                        strategy.setUploadProcess(PermissionChecker.isMainProcess(AppProxy.getContext()));
                        strategy.setAppChannel(ChannelUtils.getChannel(AppProxy.getContext()));

                        // Whatever upgrade data Bugly passes, the listener just opens
                        // UpgradeActivity; FLAG_ACTIVITY_NEW_TASK is required because the start
                        // comes from a non-Activity context.
                        Beta.upgradeListener = (ret, info, manual, silence) -> AppProxy.getContext().startActivity(
                                new Intent(AppProxy.getContext(), UpgradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Bugly.init(AppProxy.getContext(), StringDecoder.decode(""), false, strategy);

                        // Queued while the crash message is being handled, so with startInit this
                        // stats report runs after the modules, config, data-sync and ad messages
                        // already waiting.
                        AppInitManager.getInstance().requestStatReport();

                        DataCache.getInstance(AppProxy.getContext()).init();

                        SplashAd.init(context.getApplicationContext());

                        UmengStat.reportEvent(AppProxy.getContext(), 11,
                                StringDecoder.decode(""));

                        // A failure in the virus engine is swallowed here so AppInfoUtils init
                        // below still runs.
                        try {
                            VirusEngine.init();
                        } catch (Exception e) {

                        }

                        AppInfoUtils.getInstance().init();
                        break;
                    case MSG_INIT_TYPE_INIT_MODULES:
                        initModules();
                        break;
                }
            }
        };
    }

    /**
     * Tracks one event in non-main processes and a different one in the main process, and starts
     * LockerScheduler only in the main process.
     */
    private void checkAgreement() {
        if (!PermissionChecker.isMainProcess(context)) {
           EventTracker.track(StringDecoder.decode(""));
        } else {
           EventTracker.track(StringDecoder.decode(""));

           LockerScheduler.start(context);
        }
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        // Any exception from ad setup is discarded, so a failing ad SDK cannot stop the worker
        // thread or the message that called this.
        try {
            if (PrivacyState.isAccepted()) {
                //初始化广告
                SplashAd.init(context.getApplicationContext());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Fills the stored version only while the stored int reads 0; once a value is stored, later
     * calls leave it alone.
     */
    private void syncConfigVersion() {
        // 未记录版本号时，从缓存的配置表中读取
        if (SharedStore.getInt(StringDecoder.decode("")) == 0) {
            // The raw List cast is needed because DataCache.get returns an untyped value;
            // TypeHolder supplies the generic type for List<ConfBean>.
            List confs = (List) DataCache.getInstance(AppProxy.getContext()).get(configKey,
                    new TypeHolder<List<ConfBean>>() {
                    }.getType());
            // The version comes from the second entry, so a cached list with 0 or 1 entries, or a
            // null second entry, stores nothing.
            if (null != confs && confs.size() > 1 && null != confs.get(1)) {
                SharedStore.put(StringDecoder.decode(""), ((ConfBean) confs.get(1)).getVc());
            }

        }
    }

    /**
     * 初始化各模块
     */
    private void initModules() {
        // Runs on the worker thread as the MSG_INIT_TYPE_INIT_MODULES case; the steps below run in
        // this order and most of them are not wrapped in try, so a throw stops the rest of module
        // setup.
        checkAgreement();

        // Called only to create the StatusWindowManager singleton before its delayed check
        // arrives.
        StatusWindowManager.getInstance();

        // 3000 ms delay: the status-window check runs about 3 seconds after module setup starts.
        if (null != handler) {
            handler.sendEmptyMessageDelayed(MSG_INIT_TYPE_INIT_STATUS_WINDOW, 3000);
        }

        /**
         * 注册广播
         */
        ReceiverRegistry.registerAppReceiver();
        ReceiverRegistry.registerPriorityReceiver();
        ReceiverRegistry.registerScreenReceiver();

        LaunchInitializer.init();

        /**
         * 包名监听
         */
        registerPackageListener();

        SystemReceiver.registerReceiver(context.getApplicationContext());

        NotificationCenter.getInstance(context.getApplicationContext());

        StatusReceiver.registerReceiver(context.getApplicationContext());

        // The same startService call is repeated in applyConfig, so the notification service is
        // started on both paths.
        NotificationCenter.getInstance(context.getApplicationContext()).startService();

        /**
         * 注册通用广播
         */
        CommonReceiver.registerReceiver(context.getApplicationContext());

        ReceiverHelper.registerReceiver(context.getApplicationContext());

        NotificationScheduler.INSTANCE.init();

        JunkScanner.getInstance().start();

        // Runs off the worker thread; the lambda returns null only to satisfy TaskRunner's
        // value-returning task type.
        TaskRunner.execute(() -> {
            if (PrivacyState.isAccepted()) {
                AppInfoUtils.getInstance().init();
            }
            return null;
        });

        // If the database query throws, dbCount keeps its previous value.
        try {
            RefreshState.dbCount =
                    ExpressDatabase.getInstance(context.getApplicationContext()).getRecordDao().getDbCount();
        } catch (Exception e) {
        }

        VirusScanner.init(AppContext.context);

        AppMonitor.init(AppContext.context);

        // The value is the decoded string with a true/false appended, true only when the stored
        // flag (default true) is set and the network is available.
        EventTracker.trackValue(StringDecoder.decode("")
                , StringDecoder.decode("")
                + (SharedStore.getBoolean(StringDecoder.decode(""), true)
                && NetworkUtils.isNetworkAvailable(AppContext.context)));

        // ActivityTracker needs both the feature flag and privacy acceptance; the cast assumes
        // AppContext.context is the Application instance.
        if (FeatureFlags.isEnabled()) {
            if (PrivacyState.isAccepted()) {
                ActivityTracker.init((Application) AppContext.context);
            }
        }

        // Preload and shortcuts share one try, so if preload throws the shortcuts are not updated.
        try {
            Preloader.preload();
            updateShortcuts();
        } catch (Exception e) {
        }

        // If CleanupManager init throws, the weather and location listeners below are not
        // registered.
        try {

            CleanupManager.getInstance().init(AppProxy.getContext());


            if (PrivacyState.isAccepted()) {
                WeatherManager.getInstance().addCallback(appStateListener);

                LocationProvider.getInstance().addListener(locationCallback);

                LocationProvider.getInstance().refreshLocation();
            }
        } catch (Exception e) {
        }

        // Runs last, after DataCache was set up by the crash-init message queued ahead of this one
        // in startInit.
        syncConfigVersion();
    }


    /**
     * Public, so it may be called off the worker thread; on systems below API 25 it returns at
     * once because shortcutManager is null.
     */
    public void updateShortcuts() {
        if (null == shortcutManager) {
            /**
             * 当前系统不支持。直接return
             */
            return;
        }
        // The repeated SDK check keeps the API 25 ShortcutInfo and ShortcutManager calls inside an
        // explicit version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            List<ShortcutInfo> shortcutInfos = new ArrayList<>();

            /**
             * 垃圾清理
             */
            shortcutInfos.add(ShortcutUtils.createShortcut(MireRiaActivity.class,
                    StringDecoder.decode("")
                    , R.mipmap.advancedpage_icon_mireria
                    , context.getString(R.string.junk_clean)
                    , context.getString(R.string.junk_clean)
                    , SplashActivity.class
            ));

            /**
             * 手机加速
             */
            shortcutInfos.add(ShortcutUtils.createShortcut(PhoneBoostActivity.class,
                    StringDecoder.decode("")
                    , R.mipmap.advancedpage_icon_boost
                    , context.getString(R.string.phone_boost)
                    , context.getString(R.string.phone_boost)
                    , SplashActivity.class
            ));

            /**
             * 电池优化
             */
            shortcutInfos.add(ShortcutUtils.createShortcut(BatterySaverActivity.class,
                    StringDecoder.decode("")
                    , R.mipmap.advancedpage_icon_battery
                    , context.getString(R.string.battery_saver)
                    , context.getString(R.string.battery_saver)
                    , SplashActivity.class
            ));

            /**
             * cpu降温
             */
            shortcutInfos.add(ShortcutUtils.createShortcut(CpuCoolerActivity.class,
                    StringDecoder.decode("")
                    , R.mipmap.advancedpage_icon_cpu
                    , context.getString(R.string.cpu_cooler)
                    , context.getString(R.string.cpu_cooler)
                    , SplashActivity.class
            ));
            // addDynamicShortcuts adds to the existing dynamic shortcuts and updates any with the
            // same id, so repeated calls refresh the four entries.
            shortcutManager.addDynamicShortcuts(shortcutInfos);
        }
    }

    /**
     * Any exception while building the listener is logged as a warning and module setup carries on
     * without package callbacks.
     */
    private void registerPackageListener() {
        try {

            PackageListenerManager.ListenerBuilder builder =
                    PackageListenerManager.getInstance(context.getApplicationContext());

            // These callbacks may arrive on any thread PackageListenerManager uses; each wraps its
            // work in try so a failing step does not propagate to the listener.
            builder.setListener(new PackageCallback() {
                @Override
                public void onPackageAdded(PackageInfo2 packageInfo) {

                    // Event 911 is published before the agreement check, so subscribers see it
                    // even when the user has not agreed.
                    EventBus.publish(new ActionEvent(911));

                    try{

                        // Without agreement the update task is not scheduled.
                        if(!AppStateHolder.isAgreed()){
                            return;
                        }

                        PackageNotifier.instance.scheduleUpdateTask(packageInfo.getPkgName());
                    }catch (Exception e){

                    }


                }

                // Order matters here: virus scan, events and install record happen first, the
                // database thread is started next, and only then does the screen-off return cut
                // the rest short.
                @Override
                public void onPackageChanged(PackageInfo2 packageInfo) {
                    try {

                        ChannelUtils.getChannel(context);
                        // 开启病毒扫描时，扫描该应用
                        if (AppConfig.INSTANCE.getConfig().getCommon().antiVirusSw) {
                            // Scans only when the common antiVirusSw config flag is on;
                            // getConfig() assumes the config was loaded by applyConfig.
                            VirusScanner.scan(context, packageInfo.getPkgName());
                        }

                        // Event 1004 carries the package name so subscribers know which app
                        // changed.
                        ActionEvent actionEvent = new ActionEvent<>(1004);

                        actionEvent.setPkg(packageInfo.getPkgName());
                        EventBus.publish(actionEvent);

                        InstallRecorder.Companion.getInstance().record(packageInfo.getPkgName());

                        EventBus.publish(new ActionEvent(911));

                        final PackageManager finalPackageManager = context.getPackageManager();

                        // The database writes run on a new thread, so the surrounding try does not
                        // catch their exceptions.
                        new Thread(() -> {
                            // 插入白名单和应用详情数据
                            ExpressDatabase.getInstance(context.getApplicationContext()).getWhiteListDao().insertAll(AppInfoUtils.getInstance().getWhiteList(finalPackageManager,
                                    packageInfo.getPkgName()));

                            ExpressDatabase.getInstance(context.getApplicationContext()).getAppDetailDao().insert(AppInfoUtils.getAppDetail(finalPackageManager,
                                    packageInfo.getPkgName()));
                        }).start();


                        // With the screen off, the label is not cached and the install task is not
                        // scheduled, though the database thread above already started.
                        if(!AppStateHolder.isScreenOn()){
                            return;
                        }
                        AppInfoUtils.getInstance().cacheLabel(packageInfo.getPkgName(), AppLabelCache.getAppLabel(finalPackageManager, packageInfo.getPkgName()));


                        PackageNotifier.instance.scheduleInstallTask(packageInfo.getPkgName());

                    } catch (Exception e) {
                    }
                }

                // Event 911 is published first, the database cleanup thread starts, and the
                // prompts are queued only when the uninstall tip is enabled.
                @Override
                public void onPackageRemoved(PackageInfo2 packageInfo) {

                    EventBus.publish(new ActionEvent(911));

                    /**
                     * 删除卸载应用的白名单和应用详情数据
                     */
                    new Thread(() -> {
                        // This thread runs outside any try, so an exception in either delete is
                        // not caught here.
                        ExpressDatabase.getInstance(context.getApplicationContext()).getWhiteListDao().delete(AppInfoUtils.getInstance().getWhiteList(context.getPackageManager(), packageInfo.getPkgName()));

                        ExpressDatabase.getInstance(context.getApplicationContext()).getAppDetailDao().deleteAppInfoByPkgName(packageInfo.getPkgName());
                    }).start();


                    try {
                        // When the tip is disabled, the method returns here and cancelInstallTask
                        // below is not reached.
                        if (!AppStateHolder.isUninstallTipEnabled()) {
                            return;
                        }
                        // The label comes from AppInfoUtils' cache, filled by cacheLabel in
                        // onPackageChanged, since the package is already gone.
                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(""), AppInfoUtils.getInstance().getLabel(packageInfo.getPkgName()));

                        intent.putExtra(StringDecoder.decode(""), packageInfo.getPkgName());

                        intent.putExtra(StringDecoder.decode(""), 5);

                        // Two prompt records are queued, the first and second uninstall-residue
                        // types, and both carry the same Intent instance as payload.
                        AdRecord firstInfo = new AdRecord<>();

                        firstInfo.setType(ResultCodes.UNINSTALL_RESIDUE);

                        firstInfo.setPayload(intent);

                        PromptScheduler.getInstance().add(firstInfo);

                        AdRecord secondInfo = new AdRecord<>();

                        secondInfo.setType(ResultCodes.UNINSTALL_RESIDUE_SECOND);

                        secondInfo.setPayload(intent);

                        PromptScheduler.getInstance().add(secondInfo);

                        // Cancels any install task onPackageChanged scheduled for this package.
                        PackageNotifier.instance.cancelInstallTask(packageInfo.getPkgName());

                    } catch (Exception e) {

                    }
                }
            });

            /**
             * 初始化包名监听器
             */
            builder.build();

        } catch (Exception e) {
            // The exception is passed to Log.w so its stack trace is logged.
            Log.w(StringDecoder.decode("")
                    , StringDecoder.decode("")
                    , e);
        }
    }


    /**
     * Like each request method below, this only posts a code to the worker Handler and returns;
     * the work runs later on workerThread, in posting order for undelayed messages.
     */
    public void requestDataSync() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_UPDATE_DATA);
        }
    }

    public void requestCrashReportInit() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_INIT_CRASH);
        }
    }

    /**
     * 开始初始化广告
     */
    public void requestAdInit() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_INIT_AD);
        }
    }

    /**
     * 刷新配置表
     */
    public void requestConfigRefresh() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_REFRESH_CONFIG);
        }
    }


    /**
     * 申请强制刷新
     */
    public void requestFullSync() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_FORCE_SYNC);
        }
    }


    /**
     * 初始化统计上报
     */
    public void requestStatReport() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_INIT_STAT_REPORT);
        }
    }


    /**
     * 1000 * 60 = 60000 ms, so this message is delivered about one minute after the call.
     */
    public void postDelayedCheck() {
        if (null != handler) {
            handler.sendEmptyMessageDelayed(MSG_INIT_TYPE_CHECK_BOOST, 1000 * 60);
        }
    }


    public void requestConfigApply() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_APPLY_CONFIG);
        }
    }

    /**
     * The user agreed (or had agreed at an earlier start): starts everything — crash report and
     * stats, the modules, the config, the synced data, then the ads, whose end (event 915, sticky: a
     * splash opened later still sees it) lets the splash go on.
     */
    public void startInit() {
        // All five posts are undelayed, so the worker handles them in exactly this order, each
        // finishing before the next starts.
        requestCrashReportInit();
        requestInit();
        requestConfigApply();
        requestDataSync();
        requestAdInit();
    }

    /**
     * The first-run agreement was accepted in the welcome dialog.
     */
    public void onAgreed() {
        // Agreeing runs the same startup as a returning user's start.
        startInit();
    }

    /**
     * 初始化各模块
     */
    public void requestInit() {
        if (null != handler) {
            handler.sendEmptyMessage(MSG_INIT_TYPE_INIT_MODULES);
        }
    }

    /**
     * 应用配置信息
     */
    private void applyConfig(boolean force) {
        // A single try: if loading the config throws, the switch, prompt, stats, notification and
        // ad-config steps after it are skipped.
        try {
            // Loads the stored config as a CleanConfig; later reads such as
            // getConfig().getCommon().antiVirusSw depend on this having run.
            AppConfig.INSTANCE.load(StringDecoder.decode(""), CleanConfig.class);

            // force is true for the refresh and full-sync messages and false for the plain apply
            // message.
            AppConfig.INSTANCE.setSwitch(force);

            // Prompt scheduling is set up after the config loads, so the prompts added on
            // uninstall can rely on it.
            PromptScheduler.getInstance().init();

            StatService.INTANCE.startService();

            NotificationCenter.getInstance(context.getApplicationContext()).startService();

            // Ad config is updated last, after the new config is in place.
            PriviTroConfig.updateGlobalAdsConfig();
        } catch (Exception e) {

        }
    }

}
