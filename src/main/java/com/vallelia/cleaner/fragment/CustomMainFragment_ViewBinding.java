/*
 * Connects a CustomMainFragment to the views of its layout. The constructor looks up each view by
 * id under the given root, stores it in the matching fragment field, and gives nine of the views a
 * click listener that forwards to the fragment's single onClick. Those nine clickable views are
 * also kept in this binder's own fields so unbind can detach their listeners. unbind clears the
 * fragment fields and those listeners, and may be called only once after construction.
 */
package com.vallelia.cleaner.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cc.widget.CustomViewPager;
import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;
import com.wx.widget.view.ColorChangeBackground;

public class CustomMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how unbind detects a second
   * call.
   */
  private CustomMainFragment target;

  /**
   * This field and the eight View fields below exist only so unbind can remove the click listeners
   * it added; several of these views have no field in the fragment at all.
   */
  private View notifyOrgView;

  private View rlWeatherView;

  private View phoneBoostView;

  private View batterySaverView;

  private View cpuCoolerView;

  private View appManagerView;

  private View totalCoinView;

  private View notifyManagerView;

  private View settingView;

  @UiThread
  public CustomMainFragment_ViewBinding(final CustomMainFragment target, View source) {
    this.target = target;
    // Scratch reference reused for each clickable view, holding it between lookup, cast, storage
    // and listener setup.
    View view;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
    target.phoneBoostTips = Utils.findRequiredViewAsType(source, R.id.phone_boost_tips, StringDecoder.decode(""), TextView.class);
    target.batterySaverTips = Utils.findRequiredViewAsType(source, R.id.battery_saver_tips, StringDecoder.decode(""), TextView.class);
    target.cpuCoolerTips = Utils.findRequiredViewAsType(source, R.id.cpu_cooler_tips, StringDecoder.decode(""), TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_main, StringDecoder.decode(""), CustomViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, StringDecoder.decode(""), LinearLayout.class);
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, StringDecoder.decode(""), LinearLayout.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, StringDecoder.decode(""), TextView.class);
    // Bound without a type check, so redDot stays a plain View.
    target.redDot = Utils.findRequiredView(source, R.id.view_red_dot, StringDecoder.decode(""));
    view = Utils.findRequiredView(source, R.id.notify_org, StringDecoder.decode(""));
    // The view is found once and then cast, so the fragment field and the binder field refer to
    // the same object.
    target.rlNotify = Utils.castView(view, R.id.notify_org, StringDecoder.decode(""), RelativeLayout.class);
    notifyOrgView = view;
    // The debouncing listener is meant to stop a quick burst of taps from reaching onClick several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same target.onClick, so that method must
        // tell the views apart by p0.
        target.onClick(p0);
      }
    });
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.app_recommend, StringDecoder.decode(""), RelativeLayout.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, StringDecoder.decode(""), AppCompatImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, StringDecoder.decode(""), TextView.class);
    target.tvRecommendPop = Utils.findRequiredViewAsType(source, R.id.recommend_pop, StringDecoder.decode(""), AppCompatTextView.class);
    target.tvBigTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp_big, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weather_big, StringDecoder.decode(""));
    target.rlWeather = Utils.castView(view, R.id.rl_weather_big, StringDecoder.decode(""), RelativeLayout.class);
    rlWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocationBig = Utils.findRequiredViewAsType(source, R.id.tv_location_big, StringDecoder.decode(""), TextView.class);
    target.ivWeatherBig = Utils.findRequiredViewAsType(source, R.id.iv_weather_big, StringDecoder.decode(""), ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.ccb_background, StringDecoder.decode(""), ColorChangeBackground.class);
    target.ivNotifyOrWx = Utils.findRequiredViewAsType(source, R.id.icon_notify, StringDecoder.decode(""), AppCompatImageView.class);
    target.txtNotifyOrWx = Utils.findRequiredViewAsType(source, R.id.txt_notify, StringDecoder.decode(""), TextView.class);
    target.mBannerAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_main_list, StringDecoder.decode(""), ViewGroup.class);
    // Phone boost and the other clickable views from here down are bound only for clicks and are
    // not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.phone_boost, StringDecoder.decode(""));
    phoneBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_saver, StringDecoder.decode(""));
    batterySaverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cpu_cooler, StringDecoder.decode(""));
    cpuCoolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_manager, StringDecoder.decode(""));
    appManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_total_coin, StringDecoder.decode(""));
    totalCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notify_manager, StringDecoder.decode(""));
    notifyManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_setting, StringDecoder.decode(""));
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMainFragment target = this.target;
    // A second call finds target already null and throws, instead of dereferencing the cleared
    // fields below.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // Cleared before anything else, so even if a later step fails, a repeated call is still
    // refused.
    this.target = null;

    target.toolbar = null;
    target.phoneBoostTips = null;
    target.batterySaverTips = null;
    target.cpuCoolerTips = null;
    target.viewPager = null;
    target.llIndicator = null;
    target.llWrapper = null;
    target.tvNotify = null;
    target.redDot = null;
    target.rlNotify = null;
    target.rlRecommend = null;
    target.ivRecommend = null;
    target.tvRecommend = null;
    target.tvRecommendPop = null;
    target.tvBigTemp = null;
    target.rlWeather = null;
    target.tvLocationBig = null;
    target.ivWeatherBig = null;
    target.background = null;
    target.ivNotifyOrWx = null;
    target.txtNotifyOrWx = null;
    target.mBannerAdContainer = null;

    // Listeners are removed through the binder's own references, because the fragment has no
    // fields for most of these views, and rlNotify and rlWeather were already set to null above.
    notifyOrgView.setOnClickListener(null);
    notifyOrgView = null;
    rlWeatherView.setOnClickListener(null);
    rlWeatherView = null;
    phoneBoostView.setOnClickListener(null);
    phoneBoostView = null;
    batterySaverView.setOnClickListener(null);
    batterySaverView = null;
    cpuCoolerView.setOnClickListener(null);
    cpuCoolerView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
    totalCoinView.setOnClickListener(null);
    totalCoinView = null;
    notifyManagerView.setOnClickListener(null);
    notifyManagerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
