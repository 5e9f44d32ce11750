/*
 * Runs a lock-screen page that shows the time, date, battery and charging state, weather with
 * location, and an ad slot, and passes unlock and background changes to the inherited mCallback.
 * Views are looked up and filled once in onViewCreated. After that, a broadcast receiver
 * registered in onActivityCreated refreshes battery, time and charge visibility, while the weather
 * and location singletons push updates through two callbacks. Ads come from a fragment-scoped view
 * model's observable holder. One is attached only when the ad switch is on and the fragment sits
 * between onStart and onStop. A failed or deferred attach sets a pending flag that handler
 * messages retry 600 ms later.
 */
package com.page.impl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.b.common.util.PermChecker;
import com.privitro.new1.AdHolder;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.page.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import zw.callback.CleanCallback;
import zw.callback.WeatherManager;
import ad.report.AppContext;
import zw.location3.Location2;
import zw.location3.LocationCallback;
import zw.location3.LocationProvider;
import app.holder.ClickLogger;
import app.permission.PermissionHelper;
import app.permission.WeatherIconMapper;
import app.weather.model.ContextFields;

public class PageBigAdFragment extends PageAbstractFragment implements View.OnClickListener {

    private static final String TAG = null;

    private View mContainerView;
    private View mChargeContainer;
    private ImageView mBatteryIcon;
    private TextView mChargePercent;

    private TextView mLockTime;
    private TextView mLockDate;

    private FrameLayout mAdContainer;
    private TouchToUnPageView mUnlockView;
    private ImageView ivWeather;
    private TextView tvWeather;
    private TextView tvLocation;
    private TextView tvPermLocation;

    /**
     * Reused on every time update rather than allocated per call; updateTimeUI resets it to the
     * current instant first.
     */
    private Calendar calendar = GregorianCalendar.getInstance();
    private SimpleDateFormat weekFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    private UiChangeReceiver mUIChangingReceiver;

    private static final int MSG_CHECK_AD_ONSTART = 101;
    private static final int MSG_CHECK_AD_ONRESUME = 102;
    /**
     * Set when a holder arrives but the ad switch is off, or when binding fails while visible. It
     * is cleared only after a later bind succeeds, and checkShowAd and onResume use it to decide
     * whether to retry.
     */
    private boolean mAdAttachPending = false;
    /**
     * True only between onStart and onStop; ads are bound only while it is true, so a holder that
     * arrives while stopped is not attached.
     */
    private boolean mIsRealShownAndInteractive = false;
    private PageAdViewModel mAdViewModel;

    private static final int REQ_LOCATION = 110;

    /**
     * Returns false whenever the ad switch is off. Otherwise it returns true if the view model's
     * checkLoadAd does, or if a pending ad binds now. onStart uses the result to decide whether to
     * queue one retry.
     */
    private boolean checkShowAd() {
        if (PermChecker.isEnabled(AppContext.AD_SWITCH)) {
            if (mAdViewModel.checkLoadAd()) {
                return true;
            } else if (mIsRealShownAndInteractive && mAdAttachPending && bindAdView()) {
                mAdAttachPending = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the container and asks the view model to place its ad there. On failure the container
     * is emptied and made transparent again, so a white background is left only behind an ad that
     * was really attached.
     */
    private boolean bindAdView(){
        mAdContainer.setBackgroundColor(Color.WHITE);
        mAdContainer.removeAllViews();
        if (!mAdViewModel.showAd(getActivity(), mAdContainer)) {
            removeAdView();
            return false;
        }
        return true;
    }

    /**
     * Both message codes run the same check. The separate codes let onResume test for its own
     * queued message without being blocked by the onStart retry.
     */
    private Handler handler = new Handler() {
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
     * Needs getView() to be non-null, so it runs from onViewCreated; the ad container it finds is
     * later handed to the view model in onActivityCreated.
     */
    private void initView() {
        View rootView = getView();

        mChargeContainer = ViewFinder.find(rootView, R.id.linel_ChargeContainer);
        mContainerView = ViewFinder.find(rootView, R.id.relel_ContentContainer);

        mAdContainer = (FrameLayout) ViewFinder.find(rootView, R.id.adContainer);

        mLockTime = (TextView) ViewFinder.find(rootView, R.id.txtv_LockTime);
        mLockDate = (TextView) ViewFinder.find(rootView, R.id.txtv_LockDate);

        mBatteryIcon = (ImageView) ViewFinder.find(rootView, R.id.imgv_BatteryIcon);
        mChargePercent = (TextView) ViewFinder.find(rootView, R.id.txtv_ChargePercent);

        mUnlockView = (TouchToUnPageView) ViewFinder.find(rootView, R.id.tulv_UnlockView);

        ivWeather = (ImageView) ViewFinder.find(rootView, R.id.iv_weather);
        tvWeather = (TextView) ViewFinder.find(rootView, R.id.tv_weather);
        tvLocation = (TextView) ViewFinder.find(rootView, R.id.tv_location);
        tvPermLocation = (TextView) ViewFinder.find(rootView, R.id.tv_location_perm);
        ivWeather.setOnClickListener(this);
        tvWeather.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        mUnlockView.setOnTouchToUnlockListener(new TouchToUnPageView.UnlockListener() {

            @Override
            public void onSlideCancelled() {
                // Restores full opacity and normal scale undone by onSlideProgress, and asks the
                // callback to reset the background with 0.
                if (mContainerView != null) {
                    mContainerView.setAlpha(1f);
                    mContainerView.setScaleX(1f);
                    mContainerView.setScaleY(1f);
                    if (mCallback != null) {
                        mCallback.changeBackground(0);
                    }
                }
            }

            @Override
            public void onSlideProgress(float progress) {
                if (mContainerView != null) {
                    // The alpha floor keeps the content faintly visible and the scale is capped.
                    // For example, progress 0.5 gives alpha 0.5 and scale 1.04, while progress 1.2
                    // gives alpha 0.05 and scale 1.08.
                    mContainerView.setAlpha(Math.max(1f - progress, 0.05f));
                    mContainerView.setScaleX(1f + 0.08f * Math.min(progress, 1f));
                    mContainerView.setScaleY(1f + 0.08f * Math.min(progress, 1f));
                }
            }

            @Override
            public void onReset() {
                if (mContainerView != null) {
                    if (mCallback != null) {
                        mCallback.changeBackground(Color.parseColor(StringDecoder.decode("")));
                    }
                }
            }

            @Override
            public void onSlideUnlocked() {
                if (mCallback != null) {
                    mCallback.unlock();
                }
            }
        });

        // Sets only the initial state; later charge changes arrive through the receiver's show and
        // hide actions.
        if (BatteryUtils.isCharging(getContext())) {
            mChargeContainer.setVisibility(View.VISIBLE);
        } else {
            mChargeContainer.setVisibility(View.GONE);
        }

        updateTimeUI();
        updateBatteryUI();
        updateWeatherUI();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views the receiver updates already exist; it is paired
        // with unregisterLockerReceiver in onDestroyView.
        registerLockerReceiver();

        // Scoped to this fragment, so the same view model survives configuration changes.
        // mAdContainer is already set because initView ran earlier in onViewCreated.
        mAdViewModel = new ViewModelProvider(this).get(PageAdViewModel.class);
        mAdViewModel.setActivity(getActivity());
        // The observer is bound to the view lifecycle, so it stops delivering holders once the
        // view is destroyed.
        mAdViewModel.getAdHolder(getActivity(), mAdContainer).observe(getViewLifecycleOwner(), adHolder -> {
            updateAd(adHolder);
        });
    }

    /**
     * Null holder clears the slot. Switch off only marks the ad pending. Switch on while visible
     * binds and records failure in the pending flag. Switch on while not visible leaves the flag
     * as it was.
     */
    private void updateAd (@Nullable AdHolder adHolder) {
        if (adHolder != null) {
            if (PermChecker.isEnabled(AppContext.AD_SWITCH)) {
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
        mAdContainer.setBackgroundColor(Color.TRANSPARENT);
        mAdContainer.removeAllViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the weather and location callbacks added in updateWeatherUI stops those
        // singletons from calling into this fragment after its view is gone.
        removeAdView();
        unregisterLockerReceiver();

        WeatherManager.getInstance().removeCallback(weatherCallback);
        LocationProvider.getInstance().removeListener(locationCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling any slide in progress restores the content's alpha and scale before the page
        // is left.
        mUnlockView.onSlideCancelled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission hint stays visible when either the location permission is missing or
        // location services are off.
        if (PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSION)
                && PermissionHelper.isLocationEnabled()) {
            tvPermLocation.setVisibility(View.GONE);
        } else {
            tvPermLocation.setVisibility(View.VISIBLE);
        }
        mUnlockView.onSlideUnlocked();
        // The hasMessages check keeps repeated resumes from stacking several retries; a retry is
        // queued only while an attach is pending.
        if (mAdAttachPending && !handler.hasMessages(MSG_CHECK_AD_ONRESUME)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD_ONRESUME, 600);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before checkShowAd so that an ad pending from a failed or deferred attach can be
        // bound right away.
        mIsRealShownAndInteractive = true;
        if (!checkShowAd()) {
            // Only one delayed retry is queued per start; if it also shows nothing, nothing
            // further is scheduled from here.
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD_ONSTART, 600);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Later holders and queued retries will no longer bind an ad until the next onStart.
        mIsRealShownAndInteractive = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_location || view.getId() == R.id.tv_weather ||
                view.getId() == R.id.iv_weather) {
            // The action is built from the application's package name, a decoded part and a string
            // resource. Android 8 and later need the foreground-service form of the call.
            Intent intent = new Intent(AppProxy.getApplication().getPackageName() +
                    StringDecoder.decode("")+AppProxy.getApplication().getString(R.string.toggle_weather_string));
            // The intent is still built first, but nothing is started, logged or unlocked without
            // an activity.
            if(getActivity() == null){
                return;
            }
            intent.setPackage(getActivity().getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }
            ClickLogger.log(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            if (mCallback != null) {
                mCallback.unlock();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh here goes out through locationCallback to the weather manager, like the
        // refresh in updateWeatherUI.
        if (requestCode == 103 && PermissionHelper.isLocationEnabled()) {
            LocationProvider.getInstance().refreshLocation();
        }
    }

    @SuppressLint("")
    private void updateTimeUI() {
        // The date line reads this calendar, while the time line formats its own call to
        // currentTimeMillis.
        calendar.setTimeInMillis(System.currentTimeMillis());
        mLockTime.setText(TimeFormatter.format(getContext(),System.currentTimeMillis()));
        mLockDate.setText(weekFormat.format(calendar.getTime()) + "    " + monthFormat.format(calendar.getTime()));
    }

    @SuppressLint("")
    private void updateBatteryUI() {
        // Icon choice by level: 25 gives the 30 icon, 45 the 60 icon, 75 or 99 the 90 icon and 100
        // the full icon. A level above 100 leaves the previous icon in place.
        int level = BatteryUtils.getLevel(getContext());
        mChargePercent.setText(level + StringDecoder.decode(""));

        if (level <= 30) {
            mBatteryIcon.setImageResource(R.drawable.page_battery_charging_30);
        } else if (level <= 60) {
            mBatteryIcon.setImageResource(R.drawable.page_battery_charging_60);
        } else if (level < 100) {
            mBatteryIcon.setImageResource(R.drawable.page_battery_charging_90);
        } else if (level == 100) {
            mBatteryIcon.setImageResource(R.drawable.ic_page_charge_four);
        }

        // At 100 the animation state is left untouched. Below 100, an animatable icon runs while
        // charging and is stopped otherwise.
        if (level < 100) {
            if (mBatteryIcon.getDrawable() instanceof Animatable) {
                Animatable animatable = (Animatable) mBatteryIcon.getDrawable();
                if (BatteryUtils.isCharging(getContext())) {
                    animatable.start();
                } else {
                    animatable.stop();
                }
            }
        }
    }

    private class UiChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped here, and onActionReceived checks again.
            final String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                onActionReceived(action);
            }
        }
    }

    /**
     * Each of the four branches compares against a decoded string, and the first match wins. The
     * branches refresh the battery, refresh the time, show the charge container or hide it.
     */
    private void onActionReceived(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals(StringDecoder.decode(""))) {
            updateBatteryUI();
        } else if (action.equals(StringDecoder.decode(""))) {
            updateTimeUI();
        } else if (action.equals(StringDecoder.decode(""))) {
            mChargeContainer.setVisibility(View.VISIBLE);
        } else if (action.equals(StringDecoder.decode(""))) {
            mChargeContainer.setVisibility(View.GONE);
        }
    }

    private void registerLockerReceiver() {
        // Returns early if a receiver already exists, so calling this twice registers once;
        // getContext() must be non-null here.
        if (mUIChangingReceiver != null) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));

        mUIChangingReceiver = new UiChangeReceiver();
        getContext().registerReceiver(mUIChangingReceiver, intentFilter);
    }

    private void unregisterLockerReceiver() {
        if (mUIChangingReceiver == null) {
            return;
        }
        getContext().unregisterReceiver(mUIChangingReceiver);
        // Clearing the field allows a later registerLockerReceiver to register again and keeps a
        // second unregister call from throwing.
        mUIChangingReceiver = null;
    }

    private void updateWeatherUI() {
        // A tap on the hint requests the permission when it is missing; the answer comes back in
        // onRequestPermissionsResult. With permission granted but location off, it opens the app
        // settings instead.
        tvPermLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                if (!PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSION)) {
                    requestPermissions(PermissionHelper.LOCATION_PERMISSION, REQ_LOCATION);
                } else if (!PermissionHelper.isLocationEnabled()) {
                    PermissionHelper.openAppSettings(getActivity());
                }
            }
        });

        WeatherManager.getInstance().addCallback(weatherCallback);
        LocationProvider.getInstance().addListener(locationCallback);
        // The refreshed fix reaches WeatherManager through locationCallback.
        LocationProvider.getInstance().refreshLocation();
    }

    private CleanCallback weatherCallback = new CleanCallback() {
        @SuppressLint("")
        @Override
        public void onStart() {
            // Posted to the handler so view changes run on its looper. It reads the manager's
            // current weather and does nothing until both the context and its weather are present.
            handler.post(() -> {
                ContextFields context = WeatherManager.getInstance().getWeather();
                if (context == null || context.weather == null) {
                    return;
                }
                if (ivWeather != null) {
                    ivWeather.setImageResource(WeatherIconMapper.getIconRes(context.weather.iconCode));
                }
                if (tvWeather != null) {
                    tvWeather.setText(context.weather.temperature +
                            StringDecoder.decode("") + context.weather.iconCode);
                }
                if (tvLocation != null) {
                    tvLocation.setText(context.location + "  " + context.city);
                }
            });
        }

        @Override
        public void onFinish() {

        }
    };

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocation(@Nullable Location2 location2) {
            // A null location is passed through unchanged; the manager decides what to do with it.
            WeatherManager.getInstance().updateLocation(location2);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial does nothing. A grant refreshes the location when location services are on, and
        // otherwise opens the app settings.
        if (requestCode == REQ_LOCATION) {
            if (PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSION)) {
                if (PermissionHelper.isLocationEnabled()) {
                    LocationProvider.getInstance().refreshLocation();
                } else {
                    PermissionHelper.openAppSettings(getActivity());
                }
            }
        }
    }

}
