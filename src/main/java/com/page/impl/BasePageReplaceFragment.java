/*
 * Runs a two-page swipe pager for a lock-style screen: page 1 inflates the subclass layout, hosts
 * a child content fragment and shows battery, weather and a banner ad, while swiping to the empty
 * page 0 calls the inherited callback's unlock. Battery values come from a receiver registered in
 * onStart and unregistered in onStop. Weather comes through location and weather-manager callbacks
 * added in onViewCreated and removed in onDestroyView. Banner ads arrive from a view-model's
 * LiveData into updateAd, and when one cannot be attached yet a pending flag plus delayed handler
 * messages from onStart and onResume retry the binding.
 */
package com.page.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.b.common.util.NetworkUtils;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdHolder;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.page.LockerScheduler;
import com.page.R;

import java.util.concurrent.TimeUnit;

import analytics.AdConfig;
import app.permission.WeatherIconMapper;
import zw.location3.Location2;
import zw.location3.LocationCallback;
import zw.location3.LocationProvider;
import app.config.PermFlags;
import ad.report.AppContext;
import ad.report.EventTracker;
import app.log3.AdRouter;
import app.holder.ClickLogger;
import zw.callback.CleanCallback;
import zw.callback.WeatherManager;
import app.weather.model.ContextFields;

public abstract class BasePageReplaceFragment extends PageAbstractFragment implements PageViewPager.OnPageChangeListener {
    private static final String TAG = null;
    /**
     * Levels strictly above 30 pick the first description text in updateBattery; 30 and below pick
     * the second.
     */
    private static final float BATTERY_CHARGE_MIN = 30f;
    private View mContentView;

    public abstract int getLayoutId();

    protected abstract int getTargetViewId();

    protected abstract Fragment getContentFragment();

    private TextView mBatteryCharge;
    private TextView mBatteryChargeDesc;
    /**
     * -1 means no battery broadcast has arrived yet, so instantiateItem skips updateBattery until
     * a level of 0 or more is stored.
     */
    private int mBatteryLevelPercentage = -1;
    private TextView tvWeatherInfo;
    private ImageView weatherIcon;
    /**
     * Starts at construction time, so the first refresh in onStart needs a full interval to pass
     * after the fragment is created.
     */
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * Zero means there is no stay to report; onStart sets it and onDestroyView reports and clears
     * it.
     */
    private long shownTime;
    private ViewGroup mBannerAdContainer;
    private PageAdBannerViewModel mAdViewModel;
    /**
     * Passed to the view-model only when non-empty and only inside initBannerAd, so it has to be
     * set before that runs.
     */
    String mBannerAdPositionTag;

    /**
     * Hook that receives the inflated page-1 layout after the app label and close button are set
     * up but before the battery and weather views are looked up; the default does nothing.
     */
    protected void initView(View view) {

    }

    private BroadcastReceiver mBatteryReceiver;


    private CleanCallback weatherCallback = new CleanCallback() {

        @Override
        public void onStart() {
            // Handler() binds to the looper of the thread that built the fragment, so the weather
            // views are updated on that thread rather than the caller's.
            handler.post(() -> {
                ContextFields weatherData = WeatherManager.getInstance().getWeatherData();
                // setWeatherData dereferences suffixPair, so data without it is ignored here.
                if (weatherData != null && weatherData.suffixPair != null) {
                    setWeatherData(weatherData);
                }
            });
        }

        @Override
        public void onFinish() {

        }
    };




    private final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocation(@Nullable Location2 location2) {
            // Every fix, including a null one, is handed on to the weather manager.
            WeatherManager.getInstance().onLocation(location2);
        }

    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is the pager itself; onViewCreated and onDestroyView cast getView() back
        // to PageViewPager, so this must stay that type.
        return new PageViewPager(inflater.getContext());
    }

    /**
     * True when an ad was delivered but could not be bound yet; onResume and the handler retries
     * act only while it is set.
     */
    private boolean mAdAttachPending = false;
    /**
     * Only ever set, never cleared, and only in onStart; ad binding in checkShowAd and updateAd
     * waits for it.
     */
    private boolean mIsRealShownAndInteractive = false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shownTime > 0) {
            // Duration is sent in whole seconds: shown at 10,000 ms and destroyed at 25,500 ms
            // reports 15.
            AdRouter.reportStayDuration(getActivity(), getSdkName(), (System.currentTimeMillis() - shownTime) / 1000L);
            shownTime = 0;
        }

        ((PageViewPager) getView()).setAdapter(null);
        // Removes the listeners added in onViewCreated so the singletons stop calling into a
        // fragment without views.
        LocationProvider.getInstance().removeListener(locationCallback);
        WeatherManager.getInstance().removeCallback(weatherCallback);
        removeAdView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the empty page, so swiping onto it is the unlock gesture.
        if (position == 0 && mCallback != null) {
            mCallback.unlock();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Re-applied on every resume because immersive flags are lost when the window loses
            // focus or the bars are revealed.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        // The hasMessages check keeps repeated resumes from queueing more than one retry.
        if (mAdAttachPending && !handler.hasMessages(MSG_CHECK_AD_ONRESUME)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD_ONRESUME, 600);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // A missing entry falls back to a default-constructed bean so the interval lookup
            // below still works.
            ParameterBean parameterBean = ParametersConfig.nativeConfigs.get(StringDecoder.decode(""));
            if (parameterBean == null) {
                parameterBean = new ParameterBean();
            }

            // For example, an interval setting of 30 gives 30,000 ms, and a refresh happens only
            // when the network is up and at least that long has passed since lastRefreshTime.
            long interval = TimeUnit.SECONDS.toMillis(parameterBean.getBdInterval());
            boolean netEnv = NetworkUtils.isNetworkAvailable(getActivity());
            if (netEnv && System.currentTimeMillis() - lastRefreshTime >= interval) {
                AdRouter.reportEvent(StringDecoder.decode(""),
                        getSdkName(),
                        StringDecoder.decode(""));
                // a set flag skips this one refresh and is cleared
                if (PermFlags.skipRefresh) {
                    PermFlags.skipRefresh = false;
                } else if (mContentView != null) {
                    View targetContainer = mContentView.findViewById(getTargetViewId());
                    if (targetContainer != null) {
                        Fragment newFragment = getContentFragment();
                        // Only a feed fragment is swapped in and only then does the timer advance,
                        // so any other fragment type leaves the interval expired and the check
                        // repeats on the next onStart.
                        if (newFragment instanceof BdFeedsNativeFragment) {
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(targetContainer.getId(), newFragment)
                                    .commitAllowingStateLoss();
                            lastRefreshTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
        // Reset on each start, so the reported stay counts from the latest onStart.
        shownTime = System.currentTimeMillis();
        IntentFilter bgIt = new IntentFilter();
        bgIt.addAction(StringDecoder.decode(""));
        // A new receiver is created on every start; onStop unregisters whichever one this field
        // holds, so the two calls must stay paired.
        mBatteryReceiver = new BatteryReceiver();
        requireContext().registerReceiver(mBatteryReceiver, bgIt);

        // Set before checkShowAd because binding an ad requires it.
        mIsRealShownAndInteractive = true;
        if (!checkShowAd()) {
            // When no ad was bound right away, one more check runs 600 ms later.
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD_ONSTART, 600);
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // Assumes onStart registered mBatteryReceiver; a stop without a matching start would hit a
        // null receiver.
        requireContext().unregisterReceiver(mBatteryReceiver);
        mBatteryReceiver = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewPager pager = (PageViewPager) view;
        pager.setAdapter(new PageAdapter());
        // Opens on the content page so the user swipes back toward page 0 to unlock.
        pager.setCurrentItem(1);
        pager.addOnPageChangeListener(this);
        // The light navigation bar flag exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pager.setSystemUiVisibility(pager.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        LocationProvider.getInstance().addListener(locationCallback);
        WeatherManager.getInstance().addCallback(weatherCallback);
    }

    /**
     * Subclass hook naming the SDK used in the stay-duration and refresh reports; the default
     * returns null.
     */
    protected String getSdkName() {
        return null;
    }

    // page 0 is an empty view, page 1 holds the content layout
    private class PageAdapter extends BasePagerAdapter {

        @Override
        public int getCount() {
            // Fixed at two pages: index 0 is the empty view and index 1 is the content.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            switch (position) {
                // Handles position 0 and any index other than 1.
                default: {
                    view = new View(container.getContext());
                }
                break;
                case 1: {
                    // mContentView is set only here, so the refresh in onStart and the ad
                    // container lookup in bindAdView do nothing until page 1 is inflated.
                    mContentView = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
                    View targetContainer = mContentView.findViewById(getTargetViewId());
                    if (targetContainer != null) {
                        getChildFragmentManager()
                                .beginTransaction()
                                .replace(targetContainer.getId(), getContentFragment())
                                .commitAllowingStateLoss();
                    }

                    View appLabel = mContentView.findViewById(R.id.app_label);
                    // The same rule flag controls both the app label and the close button.
                    if (AdConfig.getInstance().getRulesMatch().appLabelShow) {
                        appLabel.setVisibility(View.VISIBLE);
                    } else {
                        appLabel.setVisibility(View.GONE);
                    }

                    ImageView closeView = (ImageView) mContentView.findViewById(R.id.img_close);
                    if (AdConfig.getInstance().getRulesMatch().appLabelShow) {
                        closeView.setVisibility(View.VISIBLE);
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing records an event, stops the lock scheduler and finishes
                                // the activity, but only while the fragment is still attached.
                                if (getActivity() != null) {
                                    EventTracker.track(StringDecoder.decode(""));
                                    LockerScheduler.stopLock();
                                    getActivity().finish();
                                }
                            }
                        });
                    } else {
                        closeView.setVisibility(View.GONE);
                    }

                    initView(mContentView);
                    mBatteryCharge = mContentView.findViewById(R.id.battery_charge_info);
                    mBatteryChargeDesc = (TextView) mContentView.findViewById(R.id.battery_charge_info_desc);
                    tvWeatherInfo = (TextView) mContentView.findViewById(R.id.tv_weather_info);
                    weatherIcon = (ImageView) mContentView.findViewById(R.id.img_weather);

                    tvWeatherInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action is built from the package name, and setPackage below
                            // keeps the intent inside this app.
                            Intent intent = new Intent(AppProxy.getContext().getPackageName() + StringDecoder.decode("") + AppProxy.getContext().getString(R.string.toggle_weather_string));
                            if (getActivity() == null) {
                                return;
                            }

                            intent.setPackage(getActivity().getPackageName());
                            // From API 26 a service started from here must be started as a
                            // foreground service.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                getActivity().startForegroundService(intent);
                            } else {
                                getActivity().startService(intent);
                            }

                            ClickLogger.logClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            // Tapping the weather text also unlocks.
                            if (mCallback != null) {
                                mCallback.unlock();
                            }
                        }
                    });


                    // A battery broadcast may have arrived before this page existed, so the stored
                    // level is shown now.
                    if (mBatteryLevelPercentage >= 0) {
                        updateBattery();
                    }
                    ContextFields contextFields = WeatherManager.getInstance().getWeatherData();
                    if (contextFields == null || contextFields.suffixPair == null) {
                        // Without usable weather data a location refresh is requested; its result
                        // reaches locationCallback.
                        updateWeather();
                    } else {
                        setWeatherData(contextFields);
                    }
                    view = mContentView;
                }
                break;
            }
            // destroyItem does nothing, so both pages stay in the container once they have been
            // added.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

    @SuppressLint("")
    private void updateBattery() {
        // The views are null before page 1 is inflated; the level stays in its field and is
        // applied during inflation.
        if (mBatteryCharge != null && mBatteryChargeDesc != null) {
            mBatteryCharge.setText(mBatteryLevelPercentage + StringDecoder.decode(""));
            String desc;
            if (BATTERY_CHARGE_MIN < mBatteryLevelPercentage) {
                desc = StringDecoder.decode("");
            } else {
                desc = StringDecoder.decode("");
            }
            mBatteryChargeDesc.setText(desc);
        }
    }

    private static final int MSG_CHECK_AD_ONSTART = 101;
    private static final int MSG_CHECK_AD_ONRESUME = 102;
    /**
     * Both retry codes run the same check; the codes only keep the onStart and onResume retries
     * apart for hasMessages.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_AD_ONSTART:
                case MSG_CHECK_AD_ONRESUME:
                    checkShowAd();
                    break;
            }
        }
    };

    /**
     * Returns true only when an ad is bound during this call; it returns false when offline, while
     * a load is running, when nothing is pending, or when binding fails.
     */
    private boolean checkShowAd() {
        if (NetworkUtils.isNetworkAvailable(AppContext.adEnabled)) {
            if (mAdViewModel == null) {
                // Covers a call before onActivityCreated has created the view-model.
                initBannerAd();
            }
            // While a load runs, the LiveData observer handles the result instead of this check.
            if (mAdViewModel.checkLoadAd()) {
                return false;
            }

            if (mIsRealShownAndInteractive && mAdAttachPending) {
                if (bindAdView()) {
                    mAdAttachPending = false;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean bindAdView() {
        // The container is looked up lazily, once the content page exists.
        if (mBannerAdContainer == null && mContentView != null) {
            mBannerAdContainer = (ViewGroup) mContentView.findViewById(R.id.feed_ad_banner_vg);
        }
        if (mAdViewModel.showAd(getActivity(), mBannerAdContainer)) {
            return true;
        } else {
            // A failed show empties and hides the container so no stale ad stays visible.
            removeAdView();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBannerAd();
    }

    private void initBannerAd() {
        // ViewModelProvider(this) returns the same view-model instance for this fragment on every
        // call.
        mAdViewModel = new ViewModelProvider(this).get(PageAdBannerViewModel.class);

        if (!TextUtils.isEmpty(mBannerAdPositionTag)) {
            mAdViewModel.setmPositionTag(mBannerAdPositionTag);
        }

        mAdViewModel.setActivity(getActivity());
        // Observing with the view lifecycle owner requires the view to exist and stops delivery
        // after onDestroyView.
        mAdViewModel.getAdHolder().observe(getViewLifecycleOwner(), adHolder -> {
            updateAd(adHolder);
        });
    }

    private void updateAd(@Nullable AdHolder adHolder) {
        // A null holder clears the slot; when offline, or when binding fails while shown, the
        // pending flag is set so that a later onResume or handler check can retry.
        if (adHolder != null) {
            if (NetworkUtils.isNetworkAvailable(AppContext.adEnabled)) {
                if (mIsRealShownAndInteractive) {
                    if (!bindAdView()) {
                        mAdAttachPending = true;
                    } else {
                        mAdAttachPending = false;
                    }
                }
            } else {
                mAdAttachPending = true;
            }
        } else {
            removeAdView();
        }
    }

    private void removeAdView() {
        if (mBannerAdContainer != null) {
            mBannerAdContainer.removeAllViews();
            mBannerAdContainer.setVisibility(View.GONE);
        }
    }

    @SuppressLint("")
    private void setWeatherData(ContextFields contextFields) {
        if (tvWeatherInfo != null) {
            if (weatherIcon != null) {
                weatherIcon.setImageResource(WeatherIconMapper.getIcon(contextFields.suffixPair.suffix));
            }
            // needWraps picks a two-line text with city and temperature first; otherwise
            // everything is on one line with the temperature last.
            if (needWraps()) {
                tvWeatherInfo.setText(contextFields.city + contextFields.temperature + "\n" + contextFields.suffixPair.suffix + "  " + contextFields.suffixPair.name + StringDecoder.decode(""));
            } else {
                tvWeatherInfo.setText(contextFields.suffixPair.suffix + "  " + contextFields.suffixPair.name + StringDecoder.decode("") + contextFields.temperature);
            }
        }
    }

    private void updateWeather() {
        LocationProvider.getInstance().refreshLocation();
    }

    /**
     * Subclass hook; returning true selects the wrapped weather layout in setWeatherData.
     */
    protected boolean needWraps() {
        return false;
    }

    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            // Missing extras default to 60 and 100. The result is truncated: level 2 of scale 3
            // gives 0.666, which becomes 66.
            int bLevel = intent.getIntExtra(StringDecoder.decode(""), 60);
            int bTotal = intent.getIntExtra(StringDecoder.decode(""), 100);
            double level = (double) bLevel / (double) bTotal;
            mBatteryLevelPercentage = (int) (level * 100);
            updateBattery();
        }
    }
}
