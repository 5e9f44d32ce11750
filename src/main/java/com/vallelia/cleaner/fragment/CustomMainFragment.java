/*
 * Runs the home screen of the cleaner: onViewCreated builds a two-page pager (clean-button page,
 * then ad page), starts a five-minute RAM polling loop and battery monitoring, loads the
 * presenter, and creates the home cards and weather view. onResume uses CacheRefresher to decide
 * whether a clean happened recently; if so it shows the completed state and loads the ad page, and
 * if not it shows a stored junk size or starts a scan whose listener feeds running totals into the
 * button page. The CPU, battery and boost tip badges are set by showWarn, updateRamUsage and
 * displayDrainingApps, each reading shared PermFlags state. Three guide masks (clean, boost, cool)
 * share guideViewType and hideRunnable with onBackPressed, so back can dismiss or act on whichever
 * guide is showing. onDestroyView unregisters from the event bus, stops the battery monitor,
 * clears pending handler messages and removes the weather and location listeners.
 */
package com.vallelia.cleaner.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.b.batterysaver.BatteryMonitor;
import com.b.common.bean.CleanConfig;
import com.b.common.util.MemoryInfo;
import com.b.common.util.NotificationAccessUtil;
import com.cc.base.BaseMVPFragment;
import com.cc.widget.CustomViewPager;
import com.d.database.db.ExpressDatabase;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpinterstitialV2.RewardAdConfig;
import com.privitro.zpinterstitialV2.RewardAdListener;
import com.vallelia.cleaner.AbsHomeActivity;
import com.vallelia.cleaner.SettingActivity;
import com.vallelia.cleaner.StringDecoder;
import com.vallelia.cleaner.adsense.mainpagenative.BaseCleanButtonFragment;
import com.vallelia.cleaner.adsense.mainpagenative.MainAdFragment;
import com.vallelia.cleaner.adsense.mainpagenative.MainButtonNewFragment;
import com.vallelia.cleaner.adsense.mainpagenative.adapter.MainViewPagerAdapter;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.antivirus.AntiVirusActivity;
import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.mf.mainfunctions.modules.wxjunkclean.WxMireRiaActivity;
import com.tencent.mmkv.MMKV;
import com.v.junk.bean.mireria.JunkItem;
import com.wx.widget.dialog.ConfirmDialog;
import com.wx.widget.view.ColorChangeBackground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zw.adremove.AdRemoveTracker;
import app.cleaner.SystemCleaner;
import app.holder.ClickLogger;
import zw.stats.EventRecorder;
import zw.config.AppConfig;
import app.debuglog.DebugLog;
import zw.event.ActionEvent;
import zw.event.EventDispatcher;
import lib.guide.GuideView;
import zw.homecard.HomeCardManager;
import zw.config.ScanConfig;
import app.junk.scan.JunkScanner;
import zw.location3.LocationProvider;
import zw.main.MainPresenter;
import zw.main.MainView;
import zw.presenter.MainPresenterImpl;
import app.refresh.CacheRefresher;
import app.progress.ScanProgressListener;
import app.config.PermFlags;
import zw.state.Stats;
import app.statusbar.StatusBarUtil;
import app.storage3.SharedStore;
import ad.report.EventTracker;
import zw.track.ScanSources;
import app.permission.ActivityLauncher;
import app.permission.PermissionHelper;
import app.permission.WeatherIconMapper;
import zw.callback.WeatherManager;
import app.weather.model.ContextFields;

public class CustomMainFragment extends BaseMVPFragment<MainPresenter> implements MainView, View.OnClickListener {
  private static final String TAG = null;

  private long totalMemory;
  /**
   * Set true in onViewCreated; setUserVisibleHint ignores visibility changes until then, because
   * the child fragments and pager are built there.
   */
  private boolean isInit;
  /**
   * Created lazily in setTopView through the overridable getMainFragment; it is page 0 of the
   * pager.
   */
  private BaseCleanButtonFragment buttonFragment;
  /**
   * Page 1 of the pager; its load-complete callback enables swiping and the indicator.
   */
  private MainAdFragment adFragment;
  private MainViewPagerAdapter viewPagerAdapter;
  private ArrayList<Fragment> fragments;
  /**
   * Last value passed to setUserVisibleHint; it defaults to true, so without any hint onResume
   * still marks the clean completed and loads the ad page.
   */
  private boolean isVisible = true;
  /**
   * Junk size in bytes, written by the scan listener when a scan finishes and by onResume from
   * ScanConfig; setHtmlSize animates up to this value.
   */
  private long cacheSize;

  @BindView(R.id.view_pager_main)
  CustomViewPager viewPager;
  /**
   * Set true just before a guide triggers performClick; onClick reads it to choose the click
   * source and then resets it to false.
   */
  private boolean isActionByGuide = false;

  @BindView(R.id.tv_notify)
  TextView tvNotify;

  @BindView(R.id.notify_org)
  RelativeLayout rlNotify;

  @BindView(R.id.recommend_pop)
  AppCompatTextView tvRecommendPop;

  @BindView(R.id.ccb_background)
  ColorChangeBackground background;

  @BindView(R.id.app_recommend)
  RelativeLayout rlRecommend;

  @BindView(R.id.iv_recommend)
  AppCompatImageView ivRecommend;

  @BindView(R.id.tv_recommend)
  TextView tvRecommend;

  @BindView(R.id.icon_notify)
  AppCompatImageView ivNotifyOrWx;

  @BindView(R.id.txt_notify)
  TextView txtNotifyOrWx;

  @BindView(R.id.view_red_dot)
  View redDot;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Request code for the WeChat clean page; a RESULT_OK result for it makes onActivityResult
   * update all home cards.
   */
  private static final int WX_PAGE = 1001;

  @BindView(R.id.cpu_cooler_tips)
  TextView cpuCoolerTips;
  @BindView(R.id.battery_saver_tips)
  TextView batterySaverTips;
  @BindView(R.id.phone_boost_tips)
  TextView phoneBoostTips;

  private BatteryMonitor batteryMonitor;
  private HomeCardManager homeCardManager;
  private JunkScanner junkScanner;

  /**
   * Which guide mask is showing: -1 none, 0 clean, 1 boost, 2 cool. Each showGuide method sets it
   * and each hideRunnable puts it back to -1.
   */
  private int guideViewType = -1;
  /**
   * Copied from the guide config in showGuideMaskView; when true, a tap anywhere on the mask or a
   * back press performs the guided action instead of only closing the mask.
   */
  private boolean isInduceModeForGuideView;

  @BindView(R.id.ad_banner_main_list)
  ViewGroup mBannerAdContainer;

  private NativeAdLoader mNativeAdLoader;
  private NativeAdLoader.Scene mNativeAdScene;
  private AdHolder mZpRewardLoader;
  private AdHolder.AdScene mZpAdScene;
  /**
   * Replaced by each showGuide call with a closure that dismisses that particular guide and resets
   * guideViewType; onBackPressed runs it, so it is only meaningful while a guide is showing.
   */
  private Runnable hideRunnable;

  @BindView(R.id.iv_weather_big)
  ImageView ivWeatherBig;

  @BindView(R.id.tv_temp_big)
  TextView tvBigTemp;

  @BindView(R.id.tv_location_big)
  TextView tvLocationBig;

  @BindView(R.id.rl_weather_big)
  RelativeLayout rlWeather;

  @BindView(R.id.ll_indicator)
  LinearLayout llIndicator;

  @BindView(R.id.ll_wrapper)
  LinearLayout llWrapper;

  /**
   * Stamped with the wall-clock time each time showAdRemoveDialog shows the dialog.
   */
  private long removeAdDialogLastShowTime = 0L;
  /**
   * Marked as shown when the reward ad reports an impression.
   */
  private AdRemoveTracker mAdRemove = new AdRemoveTracker();
  private ConfirmDialog removeAdDialog;

  /**
   * With induce mode on, back performs the action of the current guide (clean button, boost or
   * cooler click), hides the guide and consumes the event; with guideViewType -1 the default case
   * returns false without reaching super. With induce mode off, a visible guide is only hidden;
   * otherwise the base class handles back.
   */
  @Override public boolean onBackPressed() {
    if (isInduceModeForGuideView) {
      switch (guideViewType) {
        case 0:
          buttonFragment.buttonClicked(StringDecoder.decode(""));
          break;
        case 1:
          isActionByGuide = true;
          // performClick routes through onClick, where isActionByGuide marks the click as coming
          // from the guide.
          root.findViewById(R.id.phone_boost).performClick();
          break;
        case 2:
          isActionByGuide = true;
          root.findViewById(R.id.cpu_cooler).performClick();
          break;
        default:
          return false;
      }
      // Hiding after the action resets guideViewType to -1, so a second back press reaches the
      // normal path.
      hideRunnable.run();
      return true;
    }

    if (guideViewType != -1) {
      hideRunnable.run();
      return true;
    }
    return super.onBackPressed();
  }

  /**
   * Sums the per-item sizes of one scan in the field size and pushes each running total to the
   * button page without animation. On finish the total becomes cacheSize and size is reset, so the
   * next scan starts from zero. Example: callbacks of 3000 and 5000 bytes show 3000 and then 8000,
   * and cacheSize ends at 8000.
   */
  private final ScanProgressListener junkScanListener = new ScanProgressListener() {
    long size;
    @Override public void onScanSize(String junkSubClassName, long itemSize) {
      size = size + itemSize;
      // Zero totals are not pushed, so the button keeps its scanning state until something is
      // found.
      if (size > 0) {
        setSizeWithoutAnim(size);
      }
    }

    @Override public void onScanFinished(List<JunkItem> junkItemList) {
      cacheSize = size;
      size = 0;
      // The child fragment may be detached by the time the scan ends, so finishScan is called only
      // while it is added.
      if (buttonFragment != null && buttonFragment.isAdded()) {
        buttonFragment.finishScan();
      }
    }

    @Override public void onScanCount(int count) {
    }

  };

  /**
   * The scanner is built here, before onViewCreated and onResume, which both depend on it
   * existing; onResume calls startScan.
   */
  @Override public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    JunkScanner.Builder builder = JunkScanner.newBuilder(ScanSources.MAIN);
    builder.setListener(junkScanListener);
    junkScanner = builder.build();
  }

  @Override public void onAttachFragment(@NonNull Fragment fragment) {
    super.onAttachFragment(fragment);
  }

  /**
   * Reads the stored cache size and posts action 514; if a clean is still recent it shows the
   * click-to-clean text instead of animating the size.
   */
  private void scanComplete() {
    cacheSize = ScanConfig.getInstance().getCacheSize();

    EventDispatcher.post(new ActionEvent(514));
    if (CacheRefresher.isCacheValid(1)) {
      buttonFragment.setJunkSize(getString(R.string.click_to_clean));
      return;
    }
    setHtmlSize();
  }


  /**
   * Climbs two parents from llWrapper and scrolls only when that ancestor is a NestedScrollView;
   * each guide calls it right after showing its mask.
   */
  private void scrollToTop() {
    ViewParent parent = llWrapper.getParent().getParent();
    if (parent instanceof NestedScrollView) {
      NestedScrollView mainLayout = (NestedScrollView) parent;
      mainLayout.scrollTo(0, 0);
    }
  }

  /**
   * Animates a float in millions of bytes and multiplies back each frame. Example: a cacheSize of
   * 250,000,000 animates 0 to 250.0 over two seconds, and a frame at 125.0 displays 125,000,000
   * bytes.
   */
  private void setHtmlSize() {
    if (getActivity() == null) return;

    ValueAnimator animator = ValueAnimator.ofFloat(0f, cacheSize * 1f / 1000000f);
    animator.addUpdateListener(animation -> setSizeWithoutAnim((long) ((float) animation.getAnimatedValue() * 1000 * 1000)));
    animator.setDuration(2000);
    animator.start();
  }

  /**
   * A count of 0 hides the badge; 100 or more shows a fixed decoded label; any other count shows
   * the text of PermFlags.unreadCount.
   */
  private void setNotifyCount(int count) {
    String text = count >= 100 ? StringDecoder.decode(
            "") : String.valueOf(PermFlags.unreadCount);
    if (count == 0) {
      tvNotify.setVisibility(View.GONE);
    } else {
      tvNotify.setVisibility(View.VISIBLE);
      tvNotify.setText(text);
    }
  }

  /**
   * Scan callbacks and animator frames can arrive after the fragment is detached, so they are
   * dropped unless it is added.
   */
  private void setSizeWithoutAnim(long size) {
    if (!this.isAdded()) {
      return;
    }

    if (buttonFragment != null) {
      buttonFragment.setJunkSize(size);
    }
  }

  /**
   * Builds the page list in a fixed order (button page at index 0, ad page at index 1), which
   * onPageSelected and the setCurrentItem(0) calls elsewhere depend on. Existing child fragments
   * are reused if already set.
   */
  private void setTopView() {
    if (buttonFragment == null) {
      buttonFragment = getMainFragment();
    }
    if (adFragment == null) {
      adFragment = new MainAdFragment();
    }

    fragments = new ArrayList<>();
    fragments.add(buttonFragment);
    fragments.add(adFragment);
    adFragment.setOnAdLoadListener(new MainAdFragment.LoadListener() {
      @Override public void onComplete() {
        llIndicator.setVisibility(View.VISIBLE);
        if (viewPager != null) {
          viewPager.setScroll(true);
          viewPager.setCurrentItem(3);
          buttonFragment.setCleanCompleted(true);
        }
      }
    });
    // The child fragment manager nests the pages under this fragment, so they follow its
    // lifecycle.
    viewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragments, new ArrayList<>(), 0);
    viewPager.setAdapter(viewPagerAdapter);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Selects the indicator at position and deselects the one at count - position - 1; with two
      // indicators, selecting page 1 deselects indicator 0 and the reverse. It also tells
      // nativeAdListener whether the home page or the ad page is showing.
      @Override public void onPageSelected(int position) {
        View activeIndicator = llIndicator.getChildAt(position);
        activeIndicator.setSelected(true);

        View indicator = llIndicator.getChildAt(llIndicator.getChildCount() - position - 1);
        indicator.setSelected(false);

        if (position == 0) {
          if (nativeAdListener != null) {
            nativeAdListener.onHomePage();
          }
        } else if (1 == position) {
          if (nativeAdListener != null) {
            nativeAdListener.onAdPage();
          }
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * Factory hook for the clean-button page; subclasses can return a different
   * BaseCleanButtonFragment.
   */
  protected BaseCleanButtonFragment getMainFragment() {
    return new MainButtonNewFragment();
  }

  /**
   * Builds the dialog lazily. Confirm builds the reward ad holder and its scene once, keeps them
   * across calls and asks the holder to show an ad; both confirm and cancel dismiss and null the
   * dialog, so the next call builds a fresh one.
   */
  private void showAdRemoveDialog() {
    if (removeAdDialog == null) {
      removeAdDialog = new ConfirmDialog(getActivity());
      removeAdDialog.setTitle(StringDecoder.decode(""));
      removeAdDialog.setMessage(StringDecoder.decode(""));
      removeAdDialog.setConfirmText(StringDecoder.decode(""));
      removeAdDialog.setCancelText(StringDecoder.decode(""));
      removeAdDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
        @Override public void onConfirm() {
          if (mZpRewardLoader == null) {
            mZpRewardLoader = AdProviderRegistry.getInterstitialInstance(StringDecoder.decode(""));
            mZpAdScene = new AdHolder.AdScene.SceneBuilder(new RewardAdListener() {
              // Once the ad is ready it is shown, so a showAd call made before loading finishes
              // still ends with the ad on screen.
              @Override public void onAdPrepared() {
                if (mZpRewardLoader != null)
                  mZpRewardLoader.showAd(getActivity(), null);
              }

              @Override public void onAdFailed() {
              }

              @Override public void onAdClicked() {
              }

              @Override public void onAdImpressed() {
                mAdRemove.markShown();
              }

              @Override public void onAdClosed() {
              }

              @Override public void onAdRewarded() {
              }

              @Override public void onAdVideoSkipped() {
              }
            }, new RewardAdConfig() {
              @NonNull @Override public String getAdPositionTag() {
                return StringDecoder.decode("");
              }

              @Nullable @Override public String getChanceKey() {
                return null;
              }

              @Nullable @Override public String getChanceValue() {
                return null;
              }
            }).build();

            mZpRewardLoader.setScene(mZpAdScene);
          }

          // Called every time confirm is pressed, whether or not the holder was just created.
          mZpRewardLoader.showAd(getActivity());

          if (removeAdDialog != null) {
            removeAdDialog.dismiss();
            removeAdDialog = null;
          }
        }

        @Override public void onCancel() {
          if (removeAdDialog != null) {
            removeAdDialog.dismiss();
            removeAdDialog = null;
          }
        }
      });
    }
    if (removeAdDialog != null) {
      removeAdDialog.show();
      removeAdDialogLastShowTime = System.currentTimeMillis();
    }
  }

  /**
   * Empty hook run after a scan starts while the button page is added; subclasses override it.
   */
  protected void scanningAction() {
  }

  /**
   * Each request code from 666 to 672 maps to one refresh or update of a home card; 670 and
   * WX_PAGE act only on RESULT_OK. The banner is reloaded after any result.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 666) {
      homeCardManager.refreshCard(1);
    } else if (requestCode == 667) {
      homeCardManager.refreshCard(2);
    } else if (requestCode == 668) {
      homeCardManager.refreshCard(3);
    } else if (requestCode == 669) {
      homeCardManager.updateCard(4);
    } else if (requestCode == 670) {
      if (resultCode == Activity.RESULT_OK) {
        homeCardManager.updateCard(5);
      }
    } else if (requestCode == WX_PAGE) {
      if (resultCode == Activity.RESULT_OK) {
        homeCardManager.updateAll();
      }
    } else if (requestCode == 671) {
      homeCardManager.updateCard(6);
    } else if (requestCode == 672) {
      homeCardManager.updateCard(7);
    }
    updateBannerAd();
  }

  @Override public void onPause() {
    super.onPause();
    // Ad loading stops while paused; onResume and setUserVisibleHint restart it with goLoadAd.
    adFragment.stopLoadAd();
  }

  /**
   * Delivered on the main thread by EventBus. Action 509 refreshes the notification badge and
   * action 17 returns the pager to the button page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressLint("")
  public void onReceiveEvent(ActionEvent event) {
    switch (event.getAction()) {
      case 509:
        if (tvNotify != null) {
          setNotifyCount(PermFlags.unreadCount);
        }
        break;
      case 17:
        if (viewPager != null) {
          viewPager.setCurrentItem(0);
        }
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // For request 104, cards are reset and updated only if location permission was granted, but
    // the guide is attempted either way; of the three guides only the clean guide checks the
    // permission itself.
    if (requestCode == 104) {
      if (PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)) {
        homeCardManager.resetCards();
        homeCardManager.updateAll();
      }
      showGuideMaskView();
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Cards are updated only when the manager reports that they need it.
    if (homeCardManager.needsUpdate()) {
      homeCardManager.updateAll();
    }
    if (getActivity() != null) {

      // With notification access, the badge shows the stored record count and the red dot is
      // hidden; a database failure is swallowed and leaves the badge text as it was.
      if (NotificationAccessUtil.isListenerEnabled(getActivity())) {
        tvNotify.setVisibility(View.VISIBLE);
        redDot.setVisibility(View.GONE);
        try {
          int count = ExpressDatabase.getInstance(getActivity()).getRecordDao().getDbCount();
          setNotifyCount(count);
        } catch (Exception e) {
        }
      } else {
        tvNotify.setVisibility(View.GONE);
        // The red dot stays until the flag is set, which a click on rl_notify_manager does.
        if (SharedStore.hasFlag(StringDecoder.decode(""))) {
          redDot.setVisibility(View.GONE);
        } else {
          redDot.setVisibility(View.VISIBLE);
        }
      }
    }

    if (AppConfig.INSTANCE.getConfig().getCommon().antiVirusSw) {
      showAntiVirusIcon();
    }

    // Recent clean: no junk is shown, the ad page loads only while visible, and swiping is enabled
    // only when ads are on.
    if (CacheRefresher.isCacheValid(1)) {
      cacheSize = 0;
      if (isVisible) {
        if (buttonFragment != null && buttonFragment.isAdded()) {
          buttonFragment.setCleanCompleted(true);
        }
        adFragment.goLoadAd();
      }
      buttonFragment.setJunkSize(getString(R.string.click_to_clean));
      background.setCleaned();
      cleanDoneAction();

      if (AdUtils.isAdEnabled()) {
        viewPager.setScroll(true);
      }
    } else {
      // No recent clean: a stored size of zero or less starts a fresh scan, but only with location
      // permission, otherwise the button just invites a click; a positive stored size is shown at
      // once and the button leaves its scanning state.
      cacheSize = ScanConfig.getInstance().getCacheSize();
      if (cacheSize <= 0) {
        if (PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)) {
          junkScanner.startScan();
          if (buttonFragment != null && buttonFragment.isAdded()) {
            buttonFragment.startScan();
            scanningAction();
          }
          background.setScanning();
        } else {
          buttonFragment.setJunkSize(getString(R.string.click_to_clean));
        }
      } else {
        setSizeWithoutAnim(cacheSize);

        if (buttonFragment != null && buttonFragment.isAdded()) {
          buttonFragment.finishScan();
        }
      }
    }

    if (CacheRefresher.isCacheValid(3)) {
      batterySaverTips.setVisibility(View.GONE);
    }

    if (CacheRefresher.isCacheValid(2)) {
      phoneBoostTips.setVisibility(View.GONE);
    }

    if (CacheRefresher.isCacheValid(3)) {
      batterySaverTips.setVisibility(View.GONE);
    }

    if (CacheRefresher.isCacheValid(4)) {
      cpuCoolerTips.setVisibility(View.GONE);
    }

    // Card 6 is refreshed while its cooldown is valid and hidden otherwise.
    if (CacheRefresher.isCacheValid(22)) {
      homeCardManager.refreshCard(6);
    } else {
      homeCardManager.hideCard(6);
    }
    // Runs last because it first hides all three tips and then decides which, if any, to show.
    showWarn();
  }

  /**
   * Set by updateRamUsage when a clean is recent but a boost is not; while it is true, showWarn
   * shows neither the CPU nor the battery tip.
   */
  private boolean boostShow;

  /**
   * Shows at most one tip. With no recent clean it marks the button not completed and shows none;
   * otherwise the CPU tip wins when the cooler cooldown has expired and PermFlags.cpuHot is set,
   * and the battery tip is shown only if the CPU tip was not.
   */
  private void showWarn() {
    cpuCoolerTips.setVisibility(View.GONE);
    batterySaverTips.setVisibility(View.GONE);
    phoneBoostTips.setVisibility(View.GONE);
    if (!CacheRefresher.isCacheValid(1)) {
      buttonFragment.setCleanCompleted(false);
      return;
    }
    if (boostShow) return;

    if (!CacheRefresher.isCacheValid(4) && PermFlags.cpuHot) {
      cpuCoolerTips.setVisibility(View.VISIBLE);
      return;
    }

    if (!CacheRefresher.isCacheValid(3) && PermFlags.batteryDrain) {
      batterySaverTips.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Empty hook run from onResume when a clean is recent; subclasses override it.
   */
  protected void cleanDoneAction(){

  }

  /**
   * The loader and scene are created once; each call reapplies the scene and starts a new load. If
   * the prepared ad cannot be shown, or it is closed, the banner container is hidden. The request
   * asks for the width from DimenUtils.getAdWidthDp(30) and a height of 64 dp.
   */
  private void updateBannerAd() {
    if (mNativeAdLoader == null) {
      mNativeAdLoader = AdProviderRegistry.getProvider(StringDecoder.decode(""));
      mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
        @Override public void onAdPrepared() {
          if (!mNativeAdLoader.show(getActivity(), mBannerAdContainer)) {
            if (mBannerAdContainer != null) mBannerAdContainer.setVisibility(View.GONE);
          }
        }

        @Override public void onAdFailed() {
        }

        @Override public void onAdClicked() {
        }

        @Override public void onAdImpressed() {
        }

        @Override public void onAdClosed() {
          if (mBannerAdContainer != null) mBannerAdContainer.setVisibility(View.GONE);
        }
      }, new AdRequestConfig() {
        @Override public int getAdRequestAcceptedAdWidthInDp() {
          return DimenUtils.getAdWidthDp(30);
        }

        @Override public int getAdRequestAcceptedAdHeightInDp() {
          return 64;
        }

        @NonNull @Override public String getAdPositionTag() {
          return StringDecoder.decode("");
        }

        @Nullable @Override public String getChanceKey() {
          return StringDecoder.decode("");
        }

        @Nullable @Override public String getChanceValue() {
          return StringDecoder.decode("");
        }

      }).build();
    }
    mNativeAdLoader.setScene(mNativeAdScene);
    mNativeAdLoader.load(getActivity());
  }

  /**
   * The presenter gets the host activity; onViewCreated calls load on it, and displayDrainingApps
   * is a MainView callback.
   */
  @Override protected MainPresenter bindPresenter() {
    return new MainPresenterImpl(getActivity());
  }

  @Override public int getLayoutResID() {
    return R.layout.fragment_main_new_version;
  }

  /**
   * A message with what == 1 refreshes RAM usage and runs the system cleaner; because
   * updateRamUsage posts the next message, this loops every five minutes until onDestroyView
   * removes all messages. The handler is bound to the looper of the thread that creates the
   * fragment.
   */
  @SuppressLint("HandlerLeak")
  private final Handler mHandler = new Handler() {
    @Override public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      if (msg.what == 1) {
        updateRamUsage();
        SystemCleaner.getInstance().clean(getActivity());
      }
    }
  };

  public void onKillCompleted() {

  }

  private final Random mRandom = new Random();

  /**
   * Usage is (total - available) / total as a truncated percentage. Example: total 4000 MB and
   * 1000 MB available give 75, so memoryHigh is true (60 or more). The boost tip shows only when a
   * clean is recent and a boost is not, and only when usage is at least 60.
   */
  private void updateRamUsage() {
    //设置内存信息
    long available = MemoryInfo.getAvailable(getActivity());
    int r = (int) ((totalMemory - available) * 1.0f / totalMemory * 100);
    PermFlags.memoryPercent = r;
    PermFlags.memoryHigh = r >= 60;

    if (CacheRefresher.isCacheValid(2)) {
      CacheRefresher.resetJitter();
    }
    if (CacheRefresher.isCacheValid(1)) {
      if (!CacheRefresher.isCacheValid(2) && CacheRefresher.isCacheValid(1)) {
        boostShow = true;
        phoneBoostTips.setVisibility(r >= 60 ? View.VISIBLE : View.GONE);
        phoneBoostTips.setText(r + StringDecoder.decode(""));
      } else {
        boostShow = false;
      }
    }

    // re-check memory usage every five minutes
    Message message = new Message();
    message.what = 1;
    // 5 * 60 * 1000 = 300,000 ms; this message feeds the mHandler loop.
    mHandler.sendMessageDelayed(message, 5 * 60 * 1000);
  }

  /**
   * Cancelled and cleared in onDestroyView if set.
   */
  private CountDownTimer countDownTimer;

  /**
   * totalMemory must be read before updateRamUsage divides by it, and homeCardManager is built
   * here before onResume and onActivityResult use it. The battery listener calls the CPU hot when
   * the temperature times 0.1, truncated, exceeds 40: 415 gives 41 (hot), 409 gives 40 (not hot).
   * The CPU temperature shown is random in 51 to 70, independent of the battery reading.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    isInit = true;
    EventDispatcher.register(this);
    setTopView();
    totalMemory = MemoryInfo.getTotal();
    updateRamUsage();
    mPresenter.load();
    batteryMonitor = BatteryMonitor.create(getActivity());
    batteryMonitor.setListener(batteryInfo -> {
      if (batteryInfo == null) {
        return;
      }
      PermFlags.cpuHot = (int) (batteryInfo.temperature * 0.1) > 40;
      Stats.cpuTemp = mRandom.nextInt(20) + 51;
      if (null != cpuCoolerTips) {
        cpuCoolerTips.setText(Stats.cpuTemp + StringDecoder.decode(""));
      }
    });
    batteryMonitor.start();

    // This local shadows the field and only decides whether the background starts in its scanning
    // look.
    long cacheSize = ScanConfig.getInstance().getCacheSize();
    if (cacheSize > 0) {
      background.setScanning();
    }

    // When wxShowOnMain is set, the notification slot gets the WeChat icon and title; onClick
    // checks the same flag to pick the page it opens.
    if (AppConfig.INSTANCE.getConfig().getCommon().wxShowOnMain) {
      ivNotifyOrWx.setImageResource(R.mipmap.icon_main_wechat);
      txtNotifyOrWx.setText(R.string.wx_clean_title_bar);
    }

    homeCardManager = new HomeCardManager(this);
    setWeather();

    StatusBarUtil.setLightStatusBar(getActivity());
    SharedStore.setFlag(StringDecoder.decode(""), true);
    // The guide is tried only with location permission; the observer shows the guide again on
    // later resumes when the host activity sets its back-press flag, then clears that flag. The
    // cast assumes the host is an AbsHomeActivity.
    if (PermissionHelper.hasPermissions(requireActivity(),
        PermissionHelper.LOCATION_PERMISSIONS)) {
      showGuideMaskView();
      getLifecycle().addObserver(new DefaultLifecycleObserver() {
        @Override public void onResume(@NonNull LifecycleOwner owner) {
          AbsHomeActivity activity = (AbsHomeActivity) requireActivity();
          if (activity.isOnBackPressedForGuideView) {
            showGuideMaskView();
            activity.isOnBackPressedForGuideView = false;
          }
        }
      });
    }
  }

  /**
   * Waits one second on root and gives up if the fragment has been detached. The guides are tried
   * in order clean, boost, cool, and at most one shows per call because each returns true once
   * shown.
   */
  private void showGuideMaskView() {
    root.postDelayed(() -> {
      if (getActivity() == null) return;

      CleanConfig.GuideViewConfig guideViewConfig = ((CleanConfig) AppConfig.INSTANCE.getConfig(StringDecoder.decode(""))).getGuideViewConfig();
      if (!guideViewConfig.isEnabled) return;

      isInduceModeForGuideView = guideViewConfig.isInduceMode;

      if (showGuideClean()) {
        return;
      }

      if (showGuideBoost()) {

      } else if (showGuideCool()) {

      }
    }, 1000);
  }

  /**
   * A guide shows only if the hit count is 2 or less, at least two days have passed since the last
   * show, and the feature's cooldown has run out; the clean guide also needs location permission.
   * Time and count are saved before showing, so counts 0, 1 and 2 allow a show and the third show
   * raises the count to 3, which blocks further ones.
   */
  private boolean showGuideClean() {
    String showGuideCleanHitCount = StringDecoder.decode("");

    if (!PermissionHelper.hasPermissions(requireActivity(),
        PermissionHelper.LOCATION_PERMISSIONS)) {
      return false;
    }

    if (MMKV.defaultMMKV().getInt(showGuideCleanHitCount, 0) > 2) {
      return false;
    }

    final String showGuideCleanAt = StringDecoder.decode("");
    long lastTime = MMKV.defaultMMKV().decodeLong(showGuideCleanAt, 0);
    if (System.currentTimeMillis() - lastTime < TimeUnit.DAYS.toMillis(2)) {
      return false;
    }

    if (CacheRefresher.remainingCooldown(1) > 0) return false;

    MMKV.defaultMMKV().encode(showGuideCleanAt, System.currentTimeMillis());
    MMKV.defaultMMKV().encode(showGuideCleanHitCount, MMKV.defaultMMKV().getInt(showGuideCleanHitCount, 0) + 1);

    guideViewType = 0;
    View customView = LayoutInflater.from(getActivity()).inflate(R.layout.view_mask_tips_clean, null);
    View buttonView = customView.findViewById(R.id.guide_mask_view_btn);
    View closeView = customView.findViewById(R.id.guide_mask_view_close);
    // The clean guide targets a view in this fragment's own view, while the boost and cool guides
    // look up their targets under root.
    View backView = requireView().findViewById(R.id.iv_big_button_placeholder);

    GuideView guideView = GuideView.Builder.newInstance(getActivity())
        .targetView(backView)
        .shape(GuideView.Shape.CIRCULAR)
        .customView(customView)
        .gravity(GuideView.Gravity.BOTTOM)
        .offset(0, 0)
        .backgroundColor(Color.parseColor(StringDecoder.decode("")))
        .build();

    // Kept in a field so onBackPressed can dismiss this guide too.
    hideRunnable = () -> {
      guideView.dismiss();
      guideViewType = -1;
    };

    // Presses the clean button, hides the mask and records an analytics event carrying the induce
    // flag.
    Runnable actionRunnable = () -> {
      buttonFragment.buttonClicked(StringDecoder.decode(""));
      hideRunnable.run();
      HashMap<String, Object> map = new HashMap<>();
      map.put(StringDecoder.decode(""), StringDecoder.decode(""));
      map.put(StringDecoder.decode(""), isInduceModeForGuideView);
      AnalyticsProxy.getAnalytics().recordEvent(StringDecoder.decode(""), map);
    };

    closeView.setOnClickListener(v -> hideRunnable.run());

    buttonView.setOnClickListener(v -> {
      actionRunnable.run();
    });

    // In induce mode, a tap on any part of the mask runs the action.
    if (isInduceModeForGuideView) {
      guideView.setOnclickListener(actionRunnable::run);
    }

    guideView.show();

    scrollToTop();

    // Records that the guide was shown, along with the induce flag.
    HashMap<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
    map.put(StringDecoder.decode(""), isInduceModeForGuideView);
    AnalyticsProxy.getAnalytics().recordEvent(StringDecoder.decode(""), map);
    return true;
  }

  /**
   * Same gating as the clean guide, without the permission check, using cooldown 2. While the mask
   * shows, the icon is made INVISIBLE, keeping its layout space, and the animation plays in its
   * place; hideRunnable swaps them back.
   */
  private boolean showGuideBoost() {
    String showGuideBoostHitCount = StringDecoder.decode("");

    if (MMKV.defaultMMKV().getInt(showGuideBoostHitCount, 0) > 2) {
      return false;
    }

    final String showGuideBoostAt = StringDecoder.decode("");
    long lastTime = MMKV.defaultMMKV().decodeLong(showGuideBoostAt, 0);
    if (System.currentTimeMillis() - lastTime < TimeUnit.DAYS.toMillis(2)) {
      return false;
    }
    if (CacheRefresher.remainingCooldown(2) > 0) return false;

    MMKV.defaultMMKV().encode(showGuideBoostAt, System.currentTimeMillis());
    MMKV.defaultMMKV().encode(showGuideBoostHitCount, MMKV.defaultMMKV().getInt(showGuideBoostHitCount, 0) + 1);

    guideViewType = 1;
    View customView = LayoutInflater.from(getActivity()).inflate(R.layout.view_mask_tips_boost, null);
    View buttonView = customView.findViewById(R.id.guide_mask_view_btn);
    View closeView = customView.findViewById(R.id.guide_mask_view_close);
    View backView = root.findViewById(R.id.phone_boost);

    View phoneBoostIcon = backView.findViewById(R.id.phone_boost_icon);
    View phoneBoostLottie = backView.findViewById(R.id.phone_boost_lottie);

    GuideView guideView = GuideView.Builder.newInstance(getActivity())
        .targetView(backView)
        .shape(GuideView.Shape.RECTANGULAR)
        .customView(customView)
        .gravity(GuideView.Gravity.TOP)
        .radius(10).offset(0, 0)
        .backgroundColor(Color.parseColor(StringDecoder.decode("")))
        .build();

    hideRunnable = () -> {
      guideView.dismiss();
      phoneBoostIcon.setVisibility(View.VISIBLE);
      if (phoneBoostLottie != null) {
        phoneBoostLottie.setVisibility(View.GONE);
      }
      guideViewType = -1;
    };

    Runnable actionRunnable = () -> {
      isActionByGuide = true;
      // performClick reaches onClick with isActionByGuide set, so the click is logged with the
      // guide as its source.
      backView.performClick();
      hideRunnable.run();
      HashMap<String, Object> map = new HashMap<>();
      map.put(StringDecoder.decode(""), StringDecoder.decode(""));
      map.put(StringDecoder.decode(""), isInduceModeForGuideView);
      AnalyticsProxy.getAnalytics().recordEvent(StringDecoder.decode(""), map);
    };

    closeView.setOnClickListener(v -> hideRunnable.run());

    buttonView.setOnClickListener(v -> {
      actionRunnable.run();
    });

    if (isInduceModeForGuideView) {
      guideView.setOnclickListener(actionRunnable::run);
    }

    guideView.show();

    if (phoneBoostLottie != null) {
      phoneBoostIcon.setVisibility(View.INVISIBLE);
      phoneBoostLottie.setVisibility(View.VISIBLE);
    }

    scrollToTop();

    HashMap<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
    map.put(StringDecoder.decode(""), isInduceModeForGuideView);
    AnalyticsProxy.getAnalytics().recordEvent(StringDecoder.decode(""), map);
    return true;
  }

  /**
   * Same gating and icon swap as the boost guide, using cooldown 4 and the CPU cooler entry.
   */
  private boolean showGuideCool() {
    String showGuideCoolHitCount = StringDecoder.decode("");

    if (MMKV.defaultMMKV().getInt(showGuideCoolHitCount, 0) > 2) {
      return false;
    }

    final String showGuideCoolAt = StringDecoder.decode("");
    long lastTime = MMKV.defaultMMKV().decodeLong(showGuideCoolAt, 0);
    if (System.currentTimeMillis() - lastTime < TimeUnit.DAYS.toMillis(2)) {
      return false;
    }

    if (CacheRefresher.remainingCooldown(4) > 0) return false;

    MMKV.defaultMMKV().encode(showGuideCoolAt, System.currentTimeMillis());
    MMKV.defaultMMKV().encode(showGuideCoolHitCount, MMKV.defaultMMKV().getInt(showGuideCoolHitCount, 0) + 1);

    guideViewType = 2;
    View customView = LayoutInflater.from(getActivity()).inflate(R.layout.view_mask_tips_cool, null);
    View buttonView = customView.findViewById(R.id.guide_mask_view_btn);
    View closeView = customView.findViewById(R.id.guide_mask_view_close);
    View backView = root.findViewById(R.id.cpu_cooler);

    View cpuCoolerIcon = backView.findViewById(R.id.cpu_cooler_icon);
    View cpuCoolerLottie = backView.findViewById(R.id.cpu_cooler_lottie);

    GuideView guideView = GuideView.Builder.newInstance(getActivity())
        .targetView(backView)
        .shape(GuideView.Shape.RECTANGULAR)
        .customView(customView)
        .gravity(GuideView.Gravity.TOP)
        .radius(10).offset(0, 0)
        .backgroundColor(Color.parseColor(StringDecoder.decode("")))
        .build();

    hideRunnable = () -> {
      guideView.dismiss();
      cpuCoolerIcon.setVisibility(View.VISIBLE);
      if (cpuCoolerLottie != null) {
        cpuCoolerLottie.setVisibility(View.GONE);
      }
      guideViewType = -1;
    };

    Runnable actionRunnable = () -> {
      isActionByGuide = true;
      backView.performClick();
      hideRunnable.run();
      HashMap<String, Object> map = new HashMap<>();
      map.put(StringDecoder.decode(""), StringDecoder.decode(""));
      map.put(StringDecoder.decode(""), isInduceModeForGuideView);
      AnalyticsProxy.getAnalytics().recordEvent(StringDecoder.decode(""), map);
    };

    closeView.setOnClickListener(v -> hideRunnable.run());

    buttonView.setOnClickListener(v -> {
      actionRunnable.run();
    });

    if (isInduceModeForGuideView) {
      guideView.setOnclickListener(actionRunnable::run);
    }

    guideView.show();

    if (cpuCoolerLottie != null) {
      cpuCoolerIcon.setVisibility(View.INVISIBLE);
      cpuCoolerLottie.setVisibility(View.VISIBLE);
    }

    scrollToTop();

    HashMap<String, Object> map = new HashMap<>();
    map.put(StringDecoder.decode(""), StringDecoder.decode(""));
    map.put(StringDecoder.decode(""), isInduceModeForGuideView);
    AnalyticsProxy.getAnalytics().recordEvent(StringDecoder.decode(""), map);
    return true;
  }

  /**
   * Records the click, picks the click source from isActionByGuide and opens the page for the
   * tapped view. The page and section names set in the switch are logged at the end, staying null
   * when a case sets none, and isActionByGuide is reset so a later manual click is not counted as
   * guided.
   */
  @Override @OnClick({R.id.app_manager, R.id.battery_saver, R.id.phone_boost, R.id.cpu_cooler, R.id.notify_org,
      R.id.action_setting, R.id.app_recommend, R.id.rl_weather_big, R.id.rl_notify_manager}) public void onClick(View v) {
    EventRecorder.getInstance().record(StringDecoder.decode(""));
    PermFlags.clickSource = StringDecoder.decode(isActionByGuide ? "" : "");

    String section = null;
    String page = null;
    switch (v.getId()) {
      case R.id.app_manager:
        page = StringDecoder.decode("");
        startActivity(new Intent(getActivity(), NotifyOriActivity.class));
        break;
      case R.id.cpu_cooler:
        page = StringDecoder.decode("");
        // The tracked value includes whether the phone boost tip was visible at the moment of the
        // click.
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode("") + (phoneBoostTips.getVisibility() == View.VISIBLE));
        ActivityLauncher.launch(CpuCoolerActivity.class, getActivity());
        break;
      case R.id.battery_saver:
        page = StringDecoder.decode("");
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode("") + (phoneBoostTips.getVisibility() == View.VISIBLE));
        ActivityLauncher.launch(BatterySaverActivity.class, getActivity());
        break;
      case R.id.phone_boost:
        page = StringDecoder.decode("");
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode("") + (phoneBoostTips.getVisibility() == View.VISIBLE));
        ActivityLauncher.launch(PhoneBoostActivity.class, getActivity());
        break;
      case R.id.action_setting:
        EventTracker.track(StringDecoder.decode(""));
        startActivity(new Intent(getActivity(), SettingActivity.class));
        break;
      case R.id.notify_org:
        // With wxShowOnMain, the WeChat page opens for a result under WX_PAGE; otherwise the
        // notification organiser opens.
        if (AppConfig.INSTANCE.getConfig().getCommon().wxShowOnMain) {
          // 微信页
          page = StringDecoder.decode("");
          Intent intent = new Intent(getActivity(), WxMireRiaActivity.class);
          startActivityForResult(intent, WX_PAGE);
        } else {
          page = StringDecoder.decode("");
          section = StringDecoder.decode("");
          EventTracker.track(StringDecoder.decode(""),
              StringDecoder.decode(""));
          startActivity(new Intent(getActivity(), NotifyOriActivity.class));
        }
        break;
      case R.id.rl_notify_manager:
        section = StringDecoder.decode("");
        EventTracker.track(StringDecoder.decode(""),
            StringDecoder.decode(""));
        // Setting this flag hides the red dot on later calls to onResume.
        if (!SharedStore.hasFlag(StringDecoder.decode(""))) {
          SharedStore.setFlag(StringDecoder.decode(""), true);
        }
        startActivity(new Intent(getActivity(), NotifyOriActivity.class));
        break;
      case R.id.app_recommend:
        page = StringDecoder.decode("");
        DebugLog.logCreate();
        startActivity(new Intent(getActivity(), AntiVirusActivity.class));
        // Opening the antivirus page clears the flag and hides the recommendation popup.
        SharedStore.setFlag(StringDecoder.decode(""),false);
        tvRecommendPop.setVisibility(View.GONE);
        break;
      case R.id.rl_weather_big:
        startActivity(new Intent(getActivity(), WeatherActivity.class));
        ClickLogger.log(StringDecoder.decode(""), null, StringDecoder.decode(""));
        break;
    }
    ClickLogger.log(page, section, PermFlags.clickSource);

    isActionByGuide = false;
  }

  @Override public void onStart() {
    super.onStart();
    // The banner reloads every time the fragment starts.
    updateBannerAd();
  }

  /**
   * Listeners and the RAM loop are torn down before super.onDestroyView, while the fragment's
   * fields are still in place.
   */
  @Override public void onDestroyView() {
    EventDispatcher.unregister(this);

    if (null != countDownTimer) {
      countDownTimer.cancel();
      countDownTimer = null;
    }

    if (batteryMonitor != null) {
      batteryMonitor.stop();
    }

    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }

    WeatherManager.getInstance().removeListener(weatherCallback);
    LocationProvider.getInstance().removeListener(locationCallback);

    super.onDestroyView();
  }

  public void onDrain(int killedApps, int freedRam) {
  }

  /**
   * Battery drain is flagged for more than 5 apps, but the tip shows for 5 or more, and only when
   * clean, boost and cooler cooldowns are all valid; so with exactly 5 apps the tip can show while
   * the drain flag stays false. The CPU tip follows cpuHot when clean and boost are both valid.
   */
  @Override public void displayDrainingApps(List<RunningAppProcessInfo> processList) {
    PermFlags.batteryDrain = processList.size() > 5;
    Stats.drainingAppCount = processList.size();
    SystemCleaner.getInstance().clean(getActivity());
    batterySaverTips.setText(processList.size() + getResources().getString(R.string.apps_count));
    if (CacheRefresher.isCacheValid(1)
        && CacheRefresher.isCacheValid(2)
        && CacheRefresher.isCacheValid(4)) {
      batterySaverTips.setVisibility(processList.size() >= 5 ? View.VISIBLE : View.GONE);
    }
    if (CacheRefresher.isCacheValid(1) && CacheRefresher.isCacheValid(2)) {
      cpuCoolerTips.setVisibility(PermFlags.cpuHot ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Updates the view only when weather data with a current reading exists and the views are bound;
   * the icon comes from the condition code.
   */
  @Override @SuppressLint("") protected void updateWeatherUI() {
    ContextFields weather = WeatherManager.getInstance().getWeather();
    if (weather != null && weather.current != null && ivWeatherBig != null) {
      int resId = WeatherIconMapper.getIconRes(weather.current.code);
      ivWeatherBig.setImageResource(resId);
      tvBigTemp.setText(weather.current.temp + StringDecoder.decode(""));
      tvLocationBig.setText(weather.location);
    }
  }

  /**
   * Caches the visibility for onResume. After onViewCreated, becoming visible shows the completed
   * state and loads ads if a clean is recent, or returns to the button page if not; becoming
   * hidden stops ad loading.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isVisible = isVisibleToUser;
    if (isVisibleToUser && isInit) {
      if (CacheRefresher.isCacheValid(1)) {
        buttonFragment.setCleanCompleted(true);
        adFragment.goLoadAd();
        buttonFragment.setJunkSize(getString(R.string.click_to_clean));
      } else {
        viewPager.setCurrentItem(0);
      }
    } else if (isInit) {
      adFragment.stopLoadAd();
    }
  }

  /**
   * Reuses the recommendation slot for the antivirus entry; its click goes to onClick, which opens
   * AntiVirusActivity. onResume calls this when antiVirusSw is on.
   */
  private void showAntiVirusIcon() {
    rlRecommend.setVisibility(View.VISIBLE);
    ivRecommend.setImageResource(R.drawable.icon_main_virus_kill);
    tvRecommend.setText(R.string.virus_kill);
    rlRecommend.setOnClickListener(this);
    tvRecommendPop.setVisibility(View.GONE);
  }

}
