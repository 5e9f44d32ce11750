/*
 * Shows the current weather and a forecast list, acting as the view half of an MVP pair with
 * WeatherPresenter. A load starts in requestWeather (or, more quietly, in setUserVisibleHint),
 * which calls the presenter's fetchWeather; results come back through showLiveWeather,
 * showForestWeather and showNoData, each of which hides the loading panel. Location failures
 * arrive as EventBus ActionEvents in onLocationErr, and the permission path (onClick, the confirm
 * dialog, onRequestPermissionsResult, onActivityResult) ends by requesting weather again. Shared
 * state ties these together: isInit gates fetching until views are bound, isVisible gates the
 * dialog, and the refresh animation's running state acts as the in-flight refresh flag.
 */
package com.mf.mainfunctions.modules.weather.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CommItemDecoration;
import com.b.common.util.TimeUtils;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleMVPFragment;
import com.mf.mainfunctions.modules.weather.WeatherActivity;
import com.mf.mainfunctions.modules.weather.WeatherAdapter;
import com.wx.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AdConfig;
import ad.report.AppContext;
import ad.report.EventTracker;
import ad.report.ValueHolder;
import zw.event.ActionEvent;
import zw.event.EventBusHelper;
import app.weather.model.ContextFields;
import app.weather.model.WeatherForecast;
import zw.presenter.WeatherPresenter;
import app.permission.PermissionHelper;
import app.permission.WeatherIconMapper;
import app.ui.callback.WeatherView;
import zw.callback.WeatherManager;
import app.config.ResultCodes;

public class WeatherFragment extends BaseModuleMVPFragment<WeatherPresenter> implements WeatherView, View.OnClickListener {
    private static final String TAG = null;
    private FrameLayout flNoData;
    private TextView tvNoData;
    private Button tvLocationPerm;
    private TextView tvLocalName;
    private TextView tvTemp;
    private TextView tvWeather;
    private RelativeLayout rlWindWrapper;
    private ImageView iconWind;
    private TextView tvWindDirection;
    private ImageView iconWet;
    private TextView tvWet;
    private ImageView ivWeather;
    private LinearLayout llLoading;
    private TextView tvLoadingText;
    private RecyclerView rvFutureWeather;
    private WeatherAdapter adapter;
    private ImageView ivSettings;
    /**
     * Set to true at the end of findView; until then setUserVisibleHint returns before fetching.
     */
    private boolean isInit;
    /**
     * Mirrors the last value passed to setUserVisibleHint; showLocationDialog returns early while
     * it is false.
     */
    private boolean isVisible;
    private TextView tvTime;
    private LinearLayout llLocationError;
    private Button btnOpenLocation;
    private FrameLayout flRefresh;
    private ImageView ivRefresh;
    /**
     * Its isRunning state blocks repeated refresh taps and stops showLiveWeather from writing the
     * update time mid-spin, leaving that to the end listener.
     */
    private ObjectAnimator refreshAnim;
    /**
     * Created once and reused, so repeated calls show the same toast instead of a new one each
     * time.
     */
    private Toast toast;
    /**
     * Replaced by each new dialog; isShowing on the current one prevents a second dialog on top of
     * it.
     */
    private ConfirmDialog commonDialog;
    private ImageView ivBack;

    /**
     * Hides the button only when the permission is granted and location services are enabled; any
     * other combination shows it. It runs from findView and onResume, so it updates after the user
     * returns from settings.
     */
    private void setPermissionButton() {
        boolean locationTrue = PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)
                && PermissionHelper.isLocationEnabled();
        if (locationTrue) {
            tvLocationPerm.setVisibility(View.GONE);
        } else {
            tvLocationPerm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_weather;
    }

    @SuppressLint("ShowToast")
    private void showLocationDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!isVisible) {
            return;
        }
        hideLoading();
        if (commonDialog != null && commonDialog.isShowing()) {
            return;
        }
        boolean locationTrue = PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)
                && PermissionHelper.isLocationEnabled();
        // With permission and location both available, the failure is not a permission problem, so
        // only the cached toast is shown.
        if (locationTrue) {
            if (toast == null) {
                toast = Toast.makeText(getActivity(), StringDecoder.decode(""), Toast.LENGTH_SHORT);
            }
            toast.show();
            return;
        }
        // The confirm handler follows the same order as onClick: request the runtime permission
        // first, and open settings only when it is already granted but location is off.
        commonDialog = new ConfirmDialog(getActivity());
        commonDialog.setPositiveButton(getString(R.string.open_now));
        commonDialog.setNegativeButton(R.string.cancel);
        commonDialog.setMessage(getString(R.string.update_weather_err));
        commonDialog.setTitle(R.string.need_location_permission);
        commonDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                if (!PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)) {
                    // Request code 100 is the one onRequestPermissionsResult checks.
                    requestPermissions(PermissionHelper.LOCATION_PERMISSIONS, 100);
                } else {
                    if (!PermissionHelper.isLocationEnabled()) {
                        PermissionHelper.openAppSettings(getActivity());
                    }
                }
            }
        });
        commonDialog.show();
    }

    @Override
    protected void findView(View v, Bundle savedInstanceState) {
        tvLocalName = v.findViewById(R.id.tv_local_name);
        ivWeather = v.findViewById(R.id.iv_weather);
        tvWeather = v.findViewById(R.id.tv_weather);
        tvTemp = v.findViewById(R.id.tv_temp);
        rlWindWrapper = v.findViewById(R.id.rl_wind_wrapper);
        iconWind = v.findViewById(R.id.icon_wind);
        tvWindDirection = v.findViewById(R.id.tv_wind_direction);
        iconWet = v.findViewById(R.id.icon_wet);
        tvLocationPerm = v.findViewById(R.id.tv_location_perm);
        rvFutureWeather = v.findViewById(R.id.rv_future_weather);
        tvWet = v.findViewById(R.id.tv_wet);
        flNoData = v.findViewById(R.id.fl_no_data);
        tvNoData = v.findViewById(R.id.tv_no_data);
        llLoading = v.findViewById(R.id.ll_loading);
        tvLoadingText = v.findViewById(R.id.tv_loading_text);
        ivSettings = v.findViewById(R.id.iv_settings);
        tvTime = v.findViewById(R.id.tv_update_time);
        llLocationError = v.findViewById(R.id.ll_location_error);
        btnOpenLocation = v.findViewById(R.id.btn_open_location);
        ivRefresh = v.findViewById(R.id.iv_refresh);
        flRefresh = v.findViewById(R.id.fl_refresh);
        ivBack = v.findViewById(R.id.iv_back);

        // The forecast list is vertical, with a divider decoration between rows.
        adapter = new WeatherAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFutureWeather.setLayoutManager(manager);
        RecyclerView.ItemDecoration itemDecoration = CommItemDecoration.createVertical(getActivity(),
                Color.parseColor(StringDecoder.decode("")), 2);
        rvFutureWeather.addItemDecoration(itemDecoration);
        rvFutureWeather.setAdapter(adapter);
        setPermissionButton();
        btnOpenLocation.setOnClickListener(this);
        tvLocationPerm.setOnClickListener(this);
        ivSettings.setOnClickListener(this);
        flRefresh.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Set only after every view and listener is bound, so a fetch started by
        // setUserVisibleHint finds a usable view.
        isInit = true;
        // Rotating 0 to 1800 degrees over 2000 ms with a linear interpolator gives five full turns
        // at a steady 900 degrees per second.
        refreshAnim = ObjectAnimator.ofFloat(ivRefresh, View.ROTATION, 0f, 1800f);
        refreshAnim.setInterpolator(new LinearInterpolator());
        refreshAnim.setDuration(2000);
        refreshAnim.addListener(new AnimatorListenerAdapter() {
            @SuppressLint("")
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the spin finishes, the update time and a toast are written whether or not
                // the fetch succeeded. The toast uses AppContext.context, so this step does not
                // call getActivity().
                super.onAnimationEnd(animation);
                if (tvTime != null) {
                    tvTime.setText(TimeUtils.format(System.currentTimeMillis(), StringDecoder.decode(""))
                            + StringDecoder.decode(""));
                }
                Toast.makeText(AppContext.context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();

            }
        });
        View appLabel = v.findViewById(R.id.app_label);
        // Reads an int extra from the host activity's intent, defaulting to 0. The label shows
        // only when that value equals ResultCodes.WEATHER and the ad config rule enables it; every
        // other case hides it.
        int from = getActivity().getIntent().getIntExtra(StringDecoder.decode(""), 0);
        if (ResultCodes.WEATHER == from) {
            if (AdConfig.getInstance().getRulesMatch().appLabelShow) {
                appLabel.setVisibility(View.VISIBLE);
            } else {
                appLabel.setVisibility(View.GONE);
            }
        } else {
            appLabel.setVisibility(View.GONE);
        }
    }


    @Override
    protected WeatherPresenter bindPresenter() {
        return new WeatherPresenter(getActivity());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Only inside WeatherActivity does the fragment load at once and show the back button.
        // Elsewhere the first fetch waits for setUserVisibleHint.
        if (getActivity() instanceof WeatherActivity) {
            requestWeather(getString(R.string.load_weather));
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void showForestWeather(WeatherForecast forecast) {
        hideLoading();
        if (forecast != null) {
            EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
            flNoData.setVisibility(View.GONE);
            adapter.setData(forecast);
            adapter.notifyDataSetChanged();
        } else {
            EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @SuppressLint("")
    @Override
    public void showLiveWeather(ContextFields weather) {
        flNoData.setVisibility(View.GONE);
        hideLoading();
        tvLocalName.setText(weather.cityName + " " + weather.district);
        tvTemp.setText(weather.current.temperature + StringDecoder.decode(""));
        tvWindDirection.setText(weather.current.windDirection + StringDecoder.decode("") + weather.current.windSpeed);
        tvWeather.setText(weather.current.weather);
        tvWet.setText(getString(R.string.weather_wet, weather.current.humidity));
        ivWeather.setImageResource(WeatherIconMapper.getWeatherIcon(weather.current.weather));
        iconWind.setRotation(WeatherIconMapper.getWindRotation(weather.current.windDirection));
        // During a manual refresh the animation is running, so the timestamp is written by
        // onAnimationEnd when the spin stops, not here.
        if (refreshAnim != null && !refreshAnim.isRunning()) {
            tvTime.setText(TimeUtils.format(System.currentTimeMillis(), StringDecoder.decode("")) + StringDecoder.decode(""));
        }
    }

    @Override
    public void showLoading(String loadingText) {
        tvLoadingText.setText(loadingText);
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        hideLoading();
        flNoData.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.VISIBLE);
        flNoData.setOnClickListener(this);
        EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with unregistering in onDestroyView, so events arrive only while
        // this view exists.
        fitStatusBar(view);
        super.onViewCreated(view, savedInstanceState);
        EventBusHelper.register(this);
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationErr(ActionEvent event) {
        // Code 913 shows the no-data panel. For code 914, the result depends on WeatherManager's
        // cached forecast: with none, the panel shows the location error block with its
        // open-location button; with one, the data stays on screen and the dialog is offered
        // instead.
        if (event.getCode() == 913) {
            showNoData();
            EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (event.getCode() == 914) {
            if (WeatherManager.getInstance().getForecast() == null) { // 没有数据
                hideLoading();
                flNoData.setVisibility(View.VISIBLE);
                llLocationError.setVisibility(View.VISIBLE);
                EventTracker.trackWithValue(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                showLocationDialog();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the isInit check, so visibility is tracked even before views exist.
        this.isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (!isInit) {
                return;
            }
            // Fetches each time the page becomes visible after init. Unlike requestWeather, it
            // shows no loading panel and does not reset the error views.
            mPresenter.fetchWeather();
            EventTracker.track(StringDecoder.decode(""));
        }
    }

    @Override
    public void onClick(View v) {
        // Both permission buttons share one order: request the permission with code 100; if it is
        // granted but location services are off, open settings; if both are fine, do nothing.
        if (v.getId() == R.id.tv_location_perm || v.getId() == R.id.btn_open_location) {
            if (!PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)) {
                requestPermissions(PermissionHelper.LOCATION_PERMISSIONS, 100);
            } else {
                if (!PermissionHelper.isLocationEnabled()) {
                    PermissionHelper.openAppSettings(getActivity());
                }
            }
        } else if (v.getId() == R.id.fl_no_data) {
            // requestWeather hides tvNoData, so a tap retries only after showNoData has shown it
            // again, not while a load is under way.
            if (tvNoData.getVisibility() == View.VISIBLE) {
                requestWeather(getString(R.string.load_weather));
            }
        } else if (v.getId() == R.id.iv_settings) {
            // Posts a ValueHolder on the default EventBus for whichever subscriber handles that
            // type; this fragment does nothing else here.
            ValueHolder<String> valueHolder = new ValueHolder<>();
            valueHolder.setName(StringDecoder.decode(""));
            org.greenrobot.eventbus.EventBus.getDefault().post(valueHolder);
        } else if (v.getId() == R.id.fl_refresh) {
            // A tap during the two-second spin is ignored; otherwise the fetch starts before the
            // spin.
            if (refreshAnim.isRunning()) {
                return;
            }
            requestWeather(getString(R.string.update_data));
            refreshAnim.start();
        } else if (v.getId() == R.id.iv_back) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Clears the location error block and the no-data text, shows the loading text, then fetches.
     * The presenter's callbacks hide the loading panel again.
     */
    public void requestWeather(String tips) {
        showLoading(tips);
        llLocationError.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        EventTracker.track(StringDecoder.decode(""));
        mPresenter.fetchWeather();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on resume because permission or location may have changed in settings.
        setPermissionButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 103, weather is fetched again only if location is now enabled;
        // otherwise nothing happens.
        if (requestCode == 103) {
            if (PermissionHelper.isLocationEnabled()) {
                requestWeather(getString(R.string.update_data));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is granted but location is still off, the flow moves on to settings
        // instead of fetching. If it is denied, nothing happens.
        if (requestCode == 100) {
            if (PermissionHelper.hasPermissions(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)) {
                if (!PermissionHelper.isLocationEnabled()) {
                    PermissionHelper.openAppSettings(getActivity());
                } else {
                    requestWeather(getString(R.string.update_data));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with bindPresenter and with the EventBus registration in onViewCreated, ending
        // both once the view is gone.
        mPresenter.detachView();
        EventBusHelper.unregister(this);
    }
}
