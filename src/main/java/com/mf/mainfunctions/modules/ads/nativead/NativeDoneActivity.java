/*
 * Shows the result screen that follows a cleaning, boosting, cooling or similar task, then moves
 * the user on to ads and a recommendation list. initData reads the intent and asks
 * CleaningViewFactory for a CleaningView. The view's concrete type sets the toolbar title, which
 * done view to animate, the numeric cardType and the object payload. After 1800 ms it starts
 * DoneMergeInterstitialActivity for a result. When that returns, the done view is hidden and
 * showNativeAd shows either the ResultManager-driven native ad view or the module list, which
 * event 904 can also open. cardType is the shared key behind every title, chance value,
 * interstitial value and analytics branch. An interstitial is preloaded on entry and shown at most
 * once, on the first back press.
 */
package com.mf.mainfunctions.modules.ads.nativead;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.kscontent.KsContentCallback;
import com.privitro.kscontent.KsContentLoader;
import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.interstitialad.DoneMergeInterstitialActivity;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.mf.mainfunctions.modules.result.feeds.FeedsListBinder;
import com.su.bs.ui.activity.BaseAdActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.adsdk.AdSdkManager;
import zw.chance.CardChanceKeys;
import app.debuglog.DebugLog;
import zw.done.BatteryUtil;
import zw.cleanup.anim.CleaningMiddleView;
import zw.cleanup.anim.CleaningStarsView;
import zw.done.CleaningView;
import zw.done.CleaningViewFactory;
import zw.done.ClipCleanView;
import zw.done.CompressorFactory;
import zw.done.CpuBoostView;
import zw.done.ExtrasCleanView;
import zw.done.ExtrasResultView;
import zw.done.MireRiaView;
import zw.done.Logger;
import zw.done.Preconditions;
import zw.done.ResultManager;
import zw.done.ViewFinder;
import zw.done.WxCleanView;
import zw.event.ActionEvent;
import zw.event.EventBus;
import app.config.PermFlags;
import zw.report.AdReporter;
import ad.report.EventTracker;
import app.log3.AdRouter;
import app.holder.SettingsHolder;
import zw.stats.DoneStats;
import app.timing.ElapsedTimeFormatter;
import zw.tracker.ResultTracker;
import com.mf.mainfunctions.modules.wxjunkclean.WxMireRiaActivity;

/**
 * The overridden hooks depend on each other's fields: initData writes to toolbar, root and the
 * done views that findView looks up, so findView must have run before initData.
 */
public class NativeDoneActivity extends BaseAdActivity
{
	private static final String TAG = null;
	private static final boolean DEBUG = false;
	
        /**
         * Screen source from the intent, default 0. Values 4 and 5 change the junk title and
         * cardType, 6 and 15 change the WeChat-clean cardType, and only 6, 9 and 10 trigger the
         * DoneStats reports.
         */
        private int sourceFrom = 0;
	private RecyclerView recyclerView;
	/**
	 * Payload later handed to Preconditions.show and ResultManager.show. It is a boxed Long for
	 * junk and WeChat results, a boxed Integer for battery, boost and cooler, the intent's extras
	 * Bundle for pictures and the two extras views, and null otherwise or when the native ad is
	 * shown directly.
	 */
	private Object object;// 界面需要传递额外的xxx个数、大小信息，
        private View view;// 需要界面显示的view
        /**
         * Set by the app bar offset listener once the bar is at least 98% collapsed. onBack reads
         * it so that a back press scrolls the list back up instead of closing the screen.
         */
        private boolean isFeedsShow = false;// 判断推荐列表现是否显示
        private ViewStub vsModuleList;
        private View moduleListView;

        /**
         * Makes showModuleList run its setup only once, even though showNativeAd and event 904 can
         * both call it.
         */
        private boolean listShown = false;
        private FeedsListBinder feedsManager;

        private ViewStub vsNativeAd;
        private View nativeAdView;

        /**
         * Runs the delayed showResultCard on the main thread; onDestroy clears all its callbacks
         * so the post cannot fire after the activity is gone.
         */
        private Handler handler = new Handler();
        /**
         * last is stamped in initWidget and resultLast in initData; onDestroy reports the time
         * since each, in long and short format.
         */
        private long last = 0;
        private long resultLast = 0;
        private String reportSource;
        /**
         * One of two values from StringDecoder, chosen in initData by the native-ad-directly flag.
         * It is passed on to Preconditions, ResultManager and the analytics event.
         */
        private String state;
        /**
         * Numeric result type fixed in initData from the CleaningView type and sourceFrom. For
         * example, a CpuBoostView whose extra does not match the boost constant gets 18, which
         * shares its branch with 1 in both getChanceValue and getInterstitialChValue.
         */
        private int cardType;// 类型值。
        private View wxDone;
        private boolean fromUnUsedApksPopup;
        ViewGroup mBannerAdContainer;
	/**
	 * In decimal, 0x1B58 is 7000 and 0x1B59 is 7001. onActivityResult checks only the result code
	 * and never compares the request code against this one.
	 */
	public static final int ACTIVITY_REQUEST_CODE = 0x1B58;
	/**
	 * onActivityResult handles this result code exactly like RESULT_CANCELED.
	 */
	public static final int ACTIVITY_RESULT_AD_CLOSE_CODE = 0x1B59;
        private NativeAdLoader mNativeAdLoader;
        private NativeAdLoader.Scene mNativeAdScene;
        private RewardAdListener mDoneZpAdSceneListener;
        private AdHolder mDoneInterAdLoader;
        private AdHolder.AdScene mDoneInterAdScene;
        private ViewGroup mDoneInterAdContainer;
        /**
         * Set before the show attempt, so a failed show is never retried and later back presses
         * skip straight to the feed and finish checks.
         */
        private boolean bInterAdShown;
        private Toolbar toolbar;
        private AppBarLayout appBarLayout;
        private ViewGroup mKsContentContainer;
        /**
         * Created with the activity and reused by every loadKsContent call.
         */
        private KsContentLoader mKsContentEntryLoader = new KsContentLoader();
        private ViewGroup root;
        private View mireRiaDoneView;
        private View cpuCoolDoneView;
        private View batteryDoneView;
        private View picDoneView;
        private ResultManager resultManager;

	/**
	 * Picks which module-list stub to inflate later. The stub with feeds is used when ads and the
	 * feed switch are both on, the no-feed stub when ads are on without the feed, and the plain
	 * stub when ads are off. showModuleList branches on the same two tests, so the views it looks
	 * up, such as bd_feed, ad_banner_done, kscontent_container and appbar, exist in the stub it
	 * inflates.
	 */
	@Override
	protected void findView()
	{
                root = findViewById(R.id.done_root);
                mireRiaDoneView = findViewById(R.id.view_junk_clean_done);
                batteryDoneView = findViewById(R.id.view_battery_done);
                cpuCoolDoneView = findViewById(R.id.view_cpu_done);
                wxDone = findViewById(R.id.view_wx_done);
                toolbar = findViewById(R.id.toolbar);
                /** 判断开关，选择是否展示feeds推荐列表 */
                if (AdUtils.isAdEnabled()
                        && AdSdkManager.getFeedSwitch().isEnabled()
                )
                {
                    vsModuleList = (ViewStub) findViewById(R.id.view_module_list_with_feeds);
                }
                else if (AdUtils.isAdEnabled()
                        && !AdSdkManager.getFeedSwitch().isEnabled()
                )
                {
                    vsModuleList = (ViewStub) findViewById(R.id.view_module_list_no_feed);
                }
                else
                {
                    vsModuleList = (ViewStub) findViewById(R.id.view_module_list);
                }

                // Inflated lazily, the first time showNativeAd runs while the network is
                // connected.
                vsNativeAd = (ViewStub) findViewById(R.id.view_native_ad);
                picDoneView = findViewById(R.id.view_pic_compress_done);
	}

	@Override
	public int getLayoutResID()
	{
		// Sets the fade transition at the moment the layout is requested, so entry and finish use
		// the same fade.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);// 界面转场动画
        return R.layout.activity_done;
	}
        /**
         * 数据加载
         */
	@Override
	protected void initData()
	{
                /** 传入的值 界面的来源 效果的类型值*/
		Intent intent = getIntent();
                // Every intent key comes from StringDecoder.decode. Missing extras fall back to 0,
                // null or false.
                sourceFrom = intent.getIntExtra(StringDecoder.decode(""), 0);
                reportSource = intent.getStringExtra(StringDecoder.decode(""));
                String extra = intent.getStringExtra(StringDecoder.decode(""));
                fromUnUsedApksPopup = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                boolean bNativeAdShowDirectly = intent.getBooleanExtra(StringDecoder.decode(""), false);
                // A missing extra is swapped for a fixed value first, so
                // CleaningViewFactory.create is never called with null.
                if(null == extra)
                        extra = StringDecoder.decode("");
                // The concrete class of the returned view picks a branch. If no branch matches,
                // view and object stay null and cardType stays 0, which later gives an empty
                // chance value and a null interstitial value.
                CleaningView cleaningView = CleaningViewFactory.create(this, extra);
                if(cleaningView instanceof MireRiaView) {
                        view = mireRiaDoneView;
                        // Trace: sourceFrom 4 gives cardType 17 and the scrap-clean title, 5 gives
                        // 19 and the uninstall title, anything else gives 2.
                        // getInterstitialChValue returns the same value for 2, 17 and 19.
                        if (sourceFrom == 4) {
                                toolbar.setTitle(R.string.junk_scrap_clean);
                                cardType = 17;
                        } else if (sourceFrom == 5) {
                                toolbar.setTitle(R.string.junk_uninstall_direct_dialog);
                                cardType = 19;
                        } else {
                                toolbar.setTitle(R.string.junk_clean);
                                cardType = 2;
                        }
                        // getLongExtra's primitive result is autoboxed into the Object field as a
                        // Long.
                        object = intent.getLongExtra(StringDecoder.decode(""), 0);
                } else if(cleaningView instanceof Logger)
                {
                        toolbar.setTitle(R.string.battery_saver);
                        view = cpuCoolDoneView;
                        cardType = 3;
                        object = intent.getIntExtra(StringDecoder.decode(""), 0);
                } else if(cleaningView instanceof CpuBoostView)
                {
                        view = cpuCoolDoneView;
                        // The extra is compared with a fixed value: a match gives cardType 1 with
                        // the phone boost title, anything else gives 18 with the powerful boost
                        // title.
                        if (StringDecoder.decode("").equals(extra))
                        {
                                cardType = 1;
                                toolbar.setTitle(R.string.phone_boost);
                        }
                        else
                        {
                                cardType = 18;
                                toolbar.setTitle(R.string.powerful_boost);
                        }
                        object = intent.getIntExtra(StringDecoder.decode(""), 0);
                } else if(cleaningView instanceof CleaningStarsView)
                {
                        toolbar.setTitle(R.string.cpu_cooler);
                        view = cpuCoolDoneView;
                        cardType = 4;
                        object = intent.getIntExtra(StringDecoder.decode(""), 0);
                } else if(cleaningView instanceof BatteryUtil)
                {
                        toolbar.setTitle(R.string.noti_org_action_bar_title);
                        view = batteryDoneView;
                        cardType = 6;
                        object = intent.getIntExtra(StringDecoder.decode(""), 0);
                } else if(cleaningView instanceof WxCleanView)
                {
                        toolbar.setTitle(R.string.wx_clean_title_bar);
                        view = wxDone;

                        // sourceFrom 15 is tested before 6. Only when neither matches does the
                        // extra choose between 7 and 9, the two types that showModuleList also
                        // paints green on the app bar.
                        if(sourceFrom == 15) {
                                cardType = 16;
                        } else if (sourceFrom == 6) {
                                cardType = 15;
                        } else {
                                cardType = StringDecoder.decode("").equals(extra) ? 7 : 9;
                        }

                        object = intent.getLongExtra(StringDecoder.decode(""), 0);
                        // Only the WeChat branch recolours the root and the toolbar; every other
                        // type keeps the layout defaults.
                        root.setBackgroundColor(ContextCompat.getColor(this, R.color.color_00C25F));
                        toolbar.setBackground(getDrawable(R.drawable.shape_wx_junk_scan));
                } else if(cleaningView instanceof ViewFinder)
                {
                        toolbar.setTitle(R.string.picture_management);
                        view = picDoneView;
                        cardType = 8;
                        // Intent.getExtras returns null when the intent carries no extras, so
                        // object can be null here as well.
                        object = intent.getExtras();
                } else if(cleaningView instanceof CompressorFactory)
                {
                        toolbar.setTitle(R.string.virus_check_kill);
                        view = picDoneView;
                        cardType = 10;
                        object = null;
                } else if(cleaningView instanceof CleaningMiddleView) {
                        toolbar.setTitle(R.string.apk_clean);
                        view = mireRiaDoneView;
                        cardType = 11;
                        object = null;
                } else if(cleaningView instanceof ClipCleanView) {
                        toolbar.setTitle(StringDecoder.decode(""));
                        view = mireRiaDoneView;
                        cardType = 12;
                        object = null;
                } else if(cleaningView instanceof ExtrasResultView) {
                        toolbar.setTitle(StringDecoder.decode(""));
                        view = mireRiaDoneView;
                        cardType = 13;
                        object = intent.getExtras();
                } else if(cleaningView instanceof ExtrasCleanView) {
                        toolbar.setTitle(StringDecoder.decode(""));
                        view = mireRiaDoneView;
                        cardType = 14;
                        object = intent.getExtras();
                }

                // Showing the native ad directly drops the payload, so Preconditions and
                // ResultManager receive null, and selects the other state value.
                if (bNativeAdShowDirectly)
                {
                        object = null;
                        state = StringDecoder.decode("");
                }
                else
                        state = StringDecoder.decode("");

                // The animation and its report run only when the factory returned a view.
                if (null != cleaningView) {
                        reportDoneAnimShow();
                        cleaningView.show(view, true);
                }
            // Start of the done-duration timer that onDestroy reports through getDoneLast.
            resultLast = System.currentTimeMillis();

            /** 开始进入 展示结果界面 分支*/
            handler.postDelayed(() -> showResultCard(),1800);

            // Preloads the interstitial with the default config, so the first back press can show
            // it through checkShowInterAd.
            loadInterAd();

                // Types with no case in getChanceValue, such as 8, 9, 10, 13, 17 and 19, report an
                // empty chance string here.
                ResultTracker.track(this, getChanceValue(cardType), CardChanceKeys.keyFor(cardType));
	}
        /**
         * 上报界面入场逻辑相关
         */
        private String getFuncValue() {
                // Both getFuncValue and getStateValue return fixed values. They key the basic
                // report in initWidget and the two duration reports in onDestroy.
                return StringDecoder.decode("");
        }

        private String getStateValue() {
                return StringDecoder.decode("");
        }

        private String getLast(long time) {
                // getLast formats the time since last in the long form and getDoneLast the time
                // since resultLast in the short form, both through ElapsedTimeFormatter.
                return ElapsedTimeFormatter.formatAgeLong(time);
        }

        private String getDoneLast(long time) {
            return ElapsedTimeFormatter.formatAgeShort(time);
        }

        private void reportDoneAnimShow() {
                // Only sources 6, 9 and 10 report the animation; any other sourceFrom reports
                // nothing.
                if (6 == sourceFrom) {
                        DoneStats.reportAnimShowSource6();
                } else if (9 == sourceFrom) {
                        DoneStats.reportAnimShowSource9();
                } else if (10 == sourceFrom) {
                        DoneStats.reportAnimShowSource10();
                }
        }

        private void reportDoneViewShow() {
                // Same source split as reportDoneAnimShow, called from onActivityResult once the
                // done view is hidden.
                if (6 == sourceFrom) {
                        DoneStats.reportViewShowSource6();
                } else if (9 == sourceFrom) {
                        DoneStats.reportViewShowSource9();
                } else if (10 == sourceFrom) {
                        DoneStats.reportViewShowSource10();
                }
        }
        /** 在这里实现了 嵌套的 fragment的加载显示场景*/
        private BdFeedsNativeFragment feedsNativeFragment;
        /**
         * Builds the recommendation screen once. It inflates the stub chosen in findView and hides
         * the native ad view. Depending on the ad and feed switches it adds the feeds fragment,
         * banner, content block and app bar listener, or only banner and content, or neither. Then
         * it fills the top tab through Preconditions with object and binds the feed RecyclerView.
         */
        private void showModuleList() {
                if (listShown) {
                        return;
                }
                // ViewStub.inflate removes the stub from its parent, so a second call would throw
                // IllegalStateException; the cached view prevents that.
                if (moduleListView == null) {
                        moduleListView = vsModuleList.inflate();
                }

                // Needed when this replaces a native ad that showNativeAd already made visible.
                if (nativeAdView != null) {
                        nativeAdView.setVisibility(View.GONE);
                }

        /** 推荐列表view tab 展示 */

                View tabView = moduleListView.findViewById(R.id.rl_top);
                recyclerView = (RecyclerView) moduleListView.findViewById(R.id.feeds_recycle);
                if (AdUtils.isAdEnabled()
                        && AdSdkManager.getFeedSwitch().isEnabled()
                ) {
                    // The fragment receives cardType and one boolean argument.
                    // commitAllowingStateLoss lets the transaction go through even when this runs
                    // after the activity state is saved, for example from an event delivered late.
                    feedsNativeFragment = BdFeedsNativeFragment.getInstance(cardType);
                    Bundle args = new Bundle();
                    args.putBoolean(StringDecoder.decode(""), true);
                    feedsNativeFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.bd_feed, feedsNativeFragment).commitAllowingStateLoss();
                    mBannerAdContainer = moduleListView.findViewById(R.id.ad_banner_done);
                    // mBannerAdContainer must be assigned before updateBannerAd, which returns
                    // immediately when it is null.
                    updateBannerAd();

            mKsContentContainer = moduleListView.findViewById(R.id.kscontent_container);
            // loadKsContent uses the container found on the line above.
            loadKsContent();

                    appBarLayout = moduleListView.findViewById(R.id.appbar);
                    if (null != appBarLayout) {
                            // 7 and 9 are the WeChat-clean types whose root initData already
                            // painted the same green.
                            if (cardType == 7 || cardType == 9) {
                                    appBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_00C25F));
                            }
                    }
                    if (null != appBarLayout) {
                            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                            /** 推荐列表滑上展示效果*/
                                            if (Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange() >= 0.98f) {
                                                    if(!isFeedsShow) {
                                                            AdRouter.open(NativeDoneActivity.this, StringDecoder.decode(""));
                                                    }
                                                    isFeedsShow = true;
                                            } else {
                                                    isFeedsShow = false;
                                            }
                                    }
                            });
                    }
            } else if (AdUtils.isAdEnabled()
                    && !AdSdkManager.getFeedSwitch().isEnabled()) {
                    mBannerAdContainer = moduleListView.findViewById(R.id.ad_banner_done);
                updateBannerAd();

                mKsContentContainer = moduleListView.findViewById(R.id.kscontent_container);
                loadKsContent();
                }
                // tabView comes from rl_top of whichever stub was inflated, and object may be null
                // for several types.
                Preconditions preconditions = new Preconditions(this, cardType, reportSource, state);
                preconditions.show(tabView, object);

                feedsManager = new FeedsListBinder();
                // The feed list is bound in every branch, including when ads are off.
                feedsManager.bindFeeds(this, recyclerView, cardType, 0, reportSource);
                // Set last, so a call that returns early never marks the list as shown.
                listShown = true;
        }

        /**
         * When AdUtils flag 220032 is set, the module list is shown instead of the ad and the flag
         * is cleared, so this applies to one call only. Offline, the module list is shown too.
         */
        private void showNativeAd() {
                if (AdUtils.hasFlag(220032)) {
                        showModuleList();
                        AdUtils.clearFlag(220032);
                        return;
                }

                if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                        if (nativeAdView == null) {
                                // Inflated once and reused; later calls only make it visible
                                // again.
                                nativeAdView = vsNativeAd.inflate();
                        }
                        nativeAdView.setVisibility(View.VISIBLE);

                        // ResultManager takes cardType, its chance value and state. onStart and
                        // onStop resume and pause it, and onDestroy destroys and clears it.
                        resultManager = new ResultManager(this, cardType, getChanceValue(cardType), state);
                        resultManager.attach(nativeAdView);
                        resultManager.show(nativeAdView, object);
                } else {
                        showModuleList();
                }
        }

        private void showResultCard()
        {
                // The delayed post can fire after finish() but before onDestroy removes callbacks;
                // this check stops the merge activity from starting then.
                if(isFinishing())
                        return;

                startDoneMerge();
        }

        private void startDoneMerge()
        {
                // Passes reportSource, the interstitial value, cardType and the native chance
                // value. The result comes back through onActivityResult.
                Intent intent = new Intent(this, DoneMergeInterstitialActivity.class);
                intent.putExtra(StringDecoder.decode(""), getInterstitialAdPointValue());
                intent.putExtra(StringDecoder.decode(""), getInterstitialChValue());
                intent.putExtra(StringDecoder.decode(""), cardType);
                intent.putExtra(StringDecoder.decode(""), getNativeChValue());
                startActivityForResult(intent, ACTIVITY_REQUEST_CODE);
        }
        /** 按卡片类型取广告的 chance 值 */
        private String getChanceValue(int cardType) {
                // 1 and 18 share one value. Any cardType without a case, including 0 when no view
                // type matched, returns the empty string.
                String chance = "";
                switch (cardType) {
                case 1:
                case 18:
                        chance = StringDecoder.decode("");
                        break;
                case 2:
                        chance = StringDecoder.decode("");
                        break;
                case 3:
                        chance = StringDecoder.decode("");
                        break;
                case 4:
                        chance = StringDecoder.decode("");
                        break;
                case 6:
                        chance = StringDecoder.decode("");
                        break;
                case 7:
                        chance = StringDecoder.decode("");
                        break;
                case 11:
                        chance = StringDecoder.decode("");
                        break;
                case 12:
                        chance = StringDecoder.decode("");
                        break;
                case 14:
                        chance = StringDecoder.decode("");
                        break;
                case 15:
                        chance = StringDecoder.decode("");
                        break;
                case 16:
                        chance = StringDecoder.decode("");
                        break;
                }
                return chance;
        }

        @Override
        protected void initWidget()
        {
                // adsTag is inherited from BaseAdActivity and set to this class name.
                super.initWidget();
                fitStatusBar(toolbar);
                adsTag = NativeDoneActivity.class.getName();
                last = System.currentTimeMillis();

                // TextUtils.equals(null, x) is true only when x is null, so the basic report is
                // sent whenever getFuncValue returns a non-null value.
                if(!TextUtils.equals(null, getFuncValue()))
                    AdReporter.reportBasic(getFuncValue(), getStateValue());

                // A separate intent type value can set the title again: 2 gives check, 1 or 3 give
                // delete caches, 4 gives scrap, 5 gives uninstall. Otherwise cardType 2 gets the
                // junk clean title, and every other case keeps the title it already has.
                int type = getIntent().getIntExtra(StringDecoder.decode(""), 0);
                if (type == 2) {
                        toolbar.setTitle(R.string.junk_clean_check);
                } else if (type == 3 || type == 1) {
                        toolbar.setTitle(R.string.junk_clean_delete_caches);
                } else if (type == 4) {
                        toolbar.setTitle(R.string.junk_scrap_clean);
                } else if (type == 5) {
                        toolbar.setTitle(R.string.junk_uninstall_direct_dialog);
                } else if (2 == cardType) {
                        toolbar.setTitle(R.string.junk_clean);
                }

                // The toolbar's back arrow goes through onBack too, but unlike onBackPressed it
                // never posts event 910.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (onBack()) {
                                        finish();
                                }
                        }
                });
        }
        /**
         * One-shot show. The flag is set before showing, so whether the show succeeds or fails,
         * later calls return false without touching the ad. prepareInterAd(useAlt) reloads with
         * the alternate config first.
         */
        private boolean checkShowInterAd(boolean useAlt) {
                if (bInterAdShown) {
                        return false;
                }
                bInterAdShown = true;
                prepareInterAd(useAlt);
                return mDoneInterAdLoader.show(this, mDoneInterAdContainer);
        }

        /**
         * Creates the interstitial holder on first use, then starts loading with the default
         * config.
         */
        private boolean loadInterAd() {
                prepareInterAd(false);
                return mDoneInterAdLoader.load(this);
        }

    private boolean loadKsContent() {
        long contentId = AdUtils.getKsContentId();
        // A content id of 0 means there is nothing to load, so no request is made and false is
        // returned.
        if (contentId == 0) {
            return false;
        }
        return mKsContentEntryLoader.load(this, mKsContentContainer, contentId,
                new KsContentCallback() {
                    @Override
                    public void onKsContentLoaded(View view) {
                        mKsContentEntryLoader.hide();
                    }

                    @Override
                    public void onKsContentLoadError(String errorMessage) {

                    }
                });
    }

        /** 返回键点击处理事件 */
        private boolean onBack() {
                /** 点击返回先触发插屏广告事件机制 */
                if (!bInterAdShown && checkShowInterAd(true)) {
                        // Back stays on this screen while the interstitial is up. If the show
                        // fails, bInterAdShown is already true and the press goes on to the feed
                        // and finish checks.
                        return false;
                }
                // While the feed list is collapsed over the app bar, back scrolls the fragment to
                // the top and expands the bar instead of closing. The offset listener then resets
                // isFeedsShow.
                if (isFeedsShow) {
                    if (null != feedsNativeFragment) {
                            feedsNativeFragment.returnTop();
                    }
                        if (null != appBarLayout) {
                                appBarLayout.setExpanded(true);
                        }
                        return false;
                }

                // Only cardType 7 sets this result code for WxMireRiaActivity; other types leave
                // the result unset.
                if (7 == cardType) {
                        setResult(WxMireRiaActivity.JUMP_TYPE_BACK_NATIVE_DONE);
                }

                return true;
        }

        @Override
        public void onBackPressed()
        {
                if (onBack()) {
                        // The intent value 220052 makes the screen post ActionEvent 910 before
                        // finishing.
                        if (getIntent().getIntExtra(StringDecoder.decode(""), 0) == 220052) {
                                EventBus.post(new ActionEvent(910));
                        }
                        finish();
                }
        }

        @Override
        public void finish() {
                // When opened from the unused-APK popup, an intent with a fixed action is started
                // before finishing. The fade transition is applied after super.finish so it covers
                // the exit.
                if (fromUnUsedApksPopup) {
                        startActivity(new Intent(StringDecoder.decode("")));
                }
                super.finish();
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                // Only the result code is checked. Both the ad-close code and RESULT_CANCELED hide
                // the done view, report it and show the native ad. Any other code leaves the done
                // view in place, but analytics runs for every result.
                super.onActivityResult(requestCode, resultCode, data);
                // 两个条件绑定在一起了
                if (ACTIVITY_RESULT_AD_CLOSE_CODE == resultCode) {
                        view.setVisibility(View.GONE);
                        reportDoneViewShow();
                        showNativeAd();
                } else if (resultCode == RESULT_CANCELED) {
                        view.setVisibility(View.GONE);
                        reportDoneViewShow();
                        showNativeAd();
                }
                analytics(cardType);
        }

        /**
         * The loader and scene are built once and the scene is set again on each call. A cached ad
         * instance is shown at once, and the container is hidden if that fails. Otherwise a load
         * starts, and onAdPrepared shows the ad when it arrives. A null container skips all of
         * this.
         */
        private void updateBannerAd() {
                if (mBannerAdContainer == null) {
                        return;
                }
                if (null == mNativeAdLoader) {
                        mNativeAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
                        mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                                @Override
                                public void onAdImpressed() {
                                }

                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdClosed() {
                                        // Hides the banner slot once the ad is closed, so no empty
                                        // space is left.
                                        if (null != mBannerAdContainer) {
                                                mBannerAdContainer.setVisibility(View.GONE);
                                        }
                                }

                                @Override
                                public void onAdFailed() {
                                }

                                @Override
                                public void onAdPrepared() {
                                        // Runs once a load has finished. If the loader cannot show
                                        // the ad, the container is hidden instead.
                                        if (!mNativeAdLoader.show(NativeDoneActivity.this, mBannerAdContainer)) {
                                                if (null != mBannerAdContainer) {
                                                        mBannerAdContainer.setVisibility(View.GONE);
                                                }
                                        }
                                }
                        }, new AdRequestConfig() {
                                @Override
                                @NonNull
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
                                public int getAdRequestAcceptedAdHeightInDp()
                                {
                                        // Requested banner height is a fixed 64 dp; the width
                                        // comes from DimenUtils.getAdWidthDp(24).
                                        return 64;
                                }

                                @Override
                                public int getAdRequestAcceptedAdWidthInDp()
                                {
                                        return DimenUtils.getAdWidthDp(24);
                                }
                        }).build();
                }
                mNativeAdLoader.setScene(mNativeAdScene);
                AdInstanceHolder adInstance = mNativeAdLoader.getAdInstance();
                if (adInstance != null) {
                        if (!adInstance.show(this, mBannerAdContainer)) {
                                mBannerAdContainer.setVisibility(View.GONE);
                        }
                } else {
                        mNativeAdLoader.load(this);
                }
        }

        /**
         * Passed to DoneMergeInterstitialActivity; it gives the same value as getChanceValue for
         * the current cardType.
         */
        protected String getNativeChValue() {
                return getChanceValue(cardType);
        }

        protected String getInterstitialAdPointValue() {
                return reportSource;
        }

        /**
         * Types not listed here, such as 0, 9, 11, 15 and 16, return null, and that null is put
         * into the merge activity's intent.
         */
        protected String getInterstitialChValue() {
                if (2 == cardType || 17 == cardType || 19 == cardType) {
                        return StringDecoder.decode("");
                } else if (3 == cardType) {
                        return StringDecoder.decode("");
                } else if (1 == cardType || 18 == cardType) {
                        return StringDecoder.decode("");
                } else if (4 == cardType) {
                        return StringDecoder.decode("");
                } else if (6 == cardType) {
                        return StringDecoder.decode("");
                } else if (7 == cardType) {
                        return StringDecoder.decode("");
                } else if (8 == cardType) {
                        return StringDecoder.decode("");
                } else if (10 == cardType) {
                        return StringDecoder.decode("");
                } else if (12 == cardType) {
                        return StringDecoder.decode("");
                } else if (13 == cardType) {
                        return StringDecoder.decode("");
                } else if (14 == cardType) {
                        return StringDecoder.decode("");
                }

                return null;
        }

        /**
         * On first use it creates the holder, finds the ad container and builds the shared
         * listener. If the holder has no scene yet, a scene is built with the config for useAlt
         * and set. Otherwise the ad is reloaded, with the alternate config when useAlt is true and
         * the scene's existing config when it is false. Trace: initData loads with false, and the
         * first back press reloads with true and then shows.
         */
        private void prepareInterAd(boolean useAlt) {
                if (null == mDoneInterAdLoader) {
                        mDoneInterAdLoader = AdProviderRegistry.getInterstitialInstance(StringDecoder.decode(""));
                        mDoneInterAdContainer = findViewById(R.id.home_ad_container);
                        mDoneZpAdSceneListener = new RewardAdListener() {
                                @Override
                                public void onAdImpressed() {

                                }

                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdPrepared() {
                                }

                                @Override
                                public void onAdVideoSkipped() {

                                }

                                @Override
                                public void onAdRewarded() {

                                }

                                @Override
                                public void onAdClosed()
                                {
                                        // Because bInterAdShown is already true, closing the ad
                                        // runs onBack's feed check and can finish the activity
                                        // straight away.
                                        onBackPressed();
                                }

                                @Override
                                public void onAdFailed() {
                                        // Hides the container so a failed interstitial leaves no
                                        // blank overlay.
                                        if (mDoneInterAdContainer != null) {
                                                mDoneInterAdContainer.setVisibility(View.GONE);
                                        }
                                }
                        };
                }
                mDoneInterAdScene = mDoneInterAdLoader.getScene();
                if (null == mDoneInterAdScene) {
                        RewardAdConfig config;
                        config = getInterstitialAdRequestConfigProvider(useAlt);
                        mDoneInterAdScene = new AdHolder.AdScene.SceneBuilder(mDoneZpAdSceneListener, config).build();
                        mDoneInterAdLoader.setScene(mDoneInterAdScene);
                } else {
                        RewardAdConfig config;
                        if (useAlt) {
                                config = getInterstitialAdRequestConfigProvider(true);
                        } else {
                                config = mDoneInterAdScene.getConfig();
                        }
                        mDoneInterAdLoader.load(mDoneZpAdSceneListener, config);
                }
        }
        @NonNull
        private RewardAdConfig getInterstitialAdRequestConfigProvider(final boolean useAlt) {
                // useAlt is captured as final, so each config object keeps the chance value chosen
                // when it was built.
                return new RewardAdConfig() {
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
                                if (useAlt) {
                                        return StringDecoder.decode("");
                                } else {
                                        return StringDecoder.decode("");
                                }
                        }
                };
        }

        @Override
        protected void onStart() {
                // The event bus is registered here and unregistered in onStop, so onEventBusMsg
                // only gets events while the screen is started.
                super.onStart();
                /**eventbus实现消息发布订阅 ，这里订阅*/
                EventBus.register(this);
                if (resultManager != null) {
                        resultManager.resume();
                }
        }

        @Override
        protected void onStop() {
                super.onStop();
                if (resultManager != null) {
                        resultManager.pause();
                }
                EventBus.unregister(this);
        }

        @Override
        protected void onRestart() {
                super.onRestart();
        }

        @Override
        protected void onPause() {
                super.onPause();
        }

        @Override
        protected void onDestroy() {
                // Callbacks are removed first so a pending showResultCard cannot run during
                // teardown. Events 507 and 22 are posted on every destroy, followed by both
                // duration reports.
                handler.removeCallbacksAndMessages(null);
                if (resultManager != null) {
                        resultManager.destroy();
                        resultManager = null;
                }
                EventBus.post(new ActionEvent(507));
                EventBus.post(new ActionEvent(22));
                AdReporter.reportDuration(getFuncValue(), getStateValue(), getLast(last));
                AdReporter.reportDoneDuration(getFuncValue(), getStateValue(), getDoneLast(resultLast));
                super.onDestroy();
        }

        /**
         * Delivered on the main thread because showModuleList touches views. A null event or any
         * code other than 904 is ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventBusMsg(ActionEvent data) {
                if (data != null) {
                        switch (data.getCode()) {
                        case 904:
                                showModuleList();
                                break;
                        }
                }
        }

        /**
         * Picks an event name and an extra tag by cardType; types without a case, such as 9, 11,
         * 15 and 16, keep empty strings. One event also gets SettingsHolder's value appended. Then
         * a combined event with the extra, reportSource, state and PermFlags.permState is tracked,
         * and the extra is passed to AnalyticsProxy in a map.
         */
        private void analytics(int cardType) {
                String event = "";
                String extra = "";
                switch (cardType) {
                case 1:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 2:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 3:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 4:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 6:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 7:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 8:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 10:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        DebugLog.logMarker();
                        break;
                case 12:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 13:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 14:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 17:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 18:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                case 19:
                        event = StringDecoder.decode("");
                        extra = StringDecoder.decode("");
                        break;
                }

                if(StringDecoder.decode("").equals(event)) {
                        EventTracker.track(event, StringDecoder.decode("") + SettingsHolder.getInstance().getValue());
                } else {
                        EventTracker.track(event);
                }

                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + extra, StringDecoder.decode("") + reportSource, StringDecoder.decode("") + state,
                                StringDecoder.decode("") + PermFlags.permState);
                HashMap<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), extra);
                AnalyticsProxy.getAnalytics().reyunKeyEvent3(map);
            }
        }
