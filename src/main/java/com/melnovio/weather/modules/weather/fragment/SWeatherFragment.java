/*
 * Hosts the main weather screen: a pager with one ChildFragment page per saved location, under a
 * toolbar with city name, update time and a page indicator. SWeatherViewModel supplies location
 * results as LiveData. Each result sets the refresh indicator, rebuilds or updates pages in
 * drawUI, and may open the permission or IP location dialog when the current-position location
 * lacks permission. Page swipes report the position to the view model, and each attached child
 * gets this fragment as its refresh listener, so pulls route to onRefresh. When a page collapses
 * into its feeds, the toolbar switches to a white style and paging is locked until the page
 * scrolls back to the top.
 */
package com.melnovio.weather.modules.weather.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.melnovio.weather.BaseWeatherFragment;
import com.melnovio.weather.R;
import com.melnovio.weather.SettingsActivity;
import com.cc.widget.CustomViewPager;
import com.melnovio.weather.layout.IndicatorView;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.model.resource.Resource;
import com.melnovio.weather.modules.citymanage.CityManageActivity;
import com.melnovio.weather.modules.weather.SWeatherViewModel;
import com.melnovio.weather.modules.weather.adapter.VpAdapter;

import com.b.common.util.DensityUtil;
import com.b.common.util.StatusBarHelper;
import lib.stats.core.EventLogger;
import lib.weather.core.module.main.data.IndicatorData;
import lib.weather.core.module.main.data.ResourceWrapper;
import lib.weather.core.module.main.dialog.CustomDialog;
import lib.weather.core.module.main.prefs.LocationPrefs;
import lib.weather.core.util.LocationUtils;
import com.b.common.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SWeatherFragment extends BaseWeatherFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Both the add button and setCityBySelf use this code, and onActivityResult reads the chosen
	 * formattedId for it.
	 */
	public static final int CITY_SELECT_REQ = 871;
	public static final int CITY_SET_BY_SELF_REQ = 872;
	public SWeatherViewModel viewModel;
	public Toolbar toolbar;
	public CustomViewPager vpWeather;
	public List<Fragment> fragments;
	public VpAdapter adapter;
	public TextView tvLocalName;
	public Button btnTest;
	public OnSettingsClickListener onSettingsClickListener;
	public IndicatorView indicatorView;
	public TextView tvUpdateTime;
	public ImageView ivCityAdd;
	public ProgressBar progressBar;
	public FrameLayout flRefresh;
	/**
	 * True while the current page shows its feeds full screen; onBackPressed uses it to consume
	 * back.
	 */
	public boolean feedsTotalShown;
	public ImageView ivBack;
	public boolean showFeeds = true;
	public CustomDialog permDialog;
	public CustomDialog gpsDialog;
	public CustomDialog ipLocationDialog;
	/**
	 * Dismissable form of the current permDialog, compared in showPermissionDialog to decide
	 * whether to reuse it.
	 */
	private boolean permDialogDismissable;

	/**
	 * Requires both coarse and fine location to be granted.
	 */
	private boolean checkPermission() {
		return ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@SuppressLint("SetTextI18n")
	private void drawUI(ResourceWrapper resource) {
		Location data = resource.data;
		if (data.getWeather() != null) {
			progressBar.setVisibility(View.GONE);
			tvLocalName.setText(data.getCity() + "  " + data.getDistrict());
			// The update time is shown as 24-hour hours and minutes.
			tvUpdateTime.setText(TimeUtils.format("HH:mm", data.getWeather().getBase().getUpdateTime()));
			List<Location> locationList = viewModel.getLocationList();
			// Pages are rebuilt whenever the location list size changes. The same number of
			// locations keeps the pages and updates just the one at data.getIndex(). An offscreen
			// limit equal to the page count keeps every page alive.
			if (fragments.size() != locationList.size()) {
				// Each rebuild creates new pages for every location with the current showFeeds
				// value.
				fragments = new ArrayList<>();
				for (Location location : locationList) {
					fragments.add(ChildFragment.getNewInstance(location, showFeeds));
				}

				vpWeather.setOffscreenPageLimit(fragments.size());
				adapter.setData(fragments);
				adapter.notifyDataSetChanged();
			} else {
				// Only successful results with data update a page; a loading result leaves it
				// unchanged.
				if (resource.status == Resource.Status.SUCCESS && resource.hasData()) {
					ChildFragment childFragment = getCurrentChildFragment(data.getIndex());
					childFragment.updateData(data);
				}

			}

			// Skips selection when the index has no page, e.g. index 3 with 3 pages keeps the
			// current page.
			if (data.getIndex() < adapter.getCount()) {
				vpWeather.setCurrentItem(data.getIndex());
			}

			// Each successful result logs the city count, e.g. Number=2, and replays the entrance
			// animation: the pager fades from 0 to 1 while rising from 40dp below, over 400 ms
			// after a 100 ms delay.
			if (resource.status == Resource.Status.SUCCESS && resource.hasData()) {
				String params = "Number=" + locationList.size();
				EventLogger.logEvent("City_NUM", params);
				vpWeather.setAlpha(0);
				AnimatorSet animSet = new AnimatorSet();
				ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(vpWeather, View.ALPHA, 0, 1);
				ObjectAnimator transAnim = ObjectAnimator.ofFloat(vpWeather, View.TRANSLATION_Y, DensityUtil.dpToPx(40), 0);
				animSet.playTogether(alphaAnim, transAnim);
				animSet.setDuration(400);
				animSet.setInterpolator(new DecelerateInterpolator(2));
				animSet.setStartDelay(100);
				animSet.start();
			}
		}
		//顶部定位，没有权限
		if (data.isCurrentPosition() && !checkPermission()) {
			// On success, the IP dialog shows if prefs allow it; otherwise the dismissable
			// permission dialog shows, which itself checks prefs before appearing.
			if (resource.status == Resource.Status.SUCCESS) {
				boolean show = LocationPrefs.shouldShowIpDialog();
				if (show) {
					showIPDialog(data);
					LocationPrefs.setIpDialogShown(true);
				} else {
					showPermissionDialog(true);
				}
			} else if (resource.status == Resource.Status.ERROR) {
				// On error the blocking permission dialog is shown only when no pages exist yet.
				if (fragments != null && fragments.size() > 0) {
					return;
				}
				showPermissionDialog(false);
			}
		}
	}

	/**
	 * Binds header views and click handlers; initData runs afterwards and needs vpWeather and
	 * indicatorView from here.
	 */
	private void findView(View root) {
		StatusBarHelper.setStatusBarColor(getActivity(), Color.TRANSPARENT);
		ivCityAdd = root.findViewById(R.id.iv_city_add);
		btnTest = root.findViewById(R.id.btn_test);
		indicatorView = root.findViewById(R.id.indicator);
		tvLocalName = root.findViewById(R.id.tv_local_name);
		tvUpdateTime = root.findViewById(R.id.tv_update_time);
		flRefresh = root.findViewById(R.id.fl_refresh);
		toolbar = root.findViewById(R.id.toolbar);
		ivBack = root.findViewById(R.id.iv_back);
		progressBar = root.findViewById(R.id.progress_bar);
		vpWeather = root.findViewById(R.id.vp_weather);
		root.findViewById(R.id.iv_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A host-supplied settings handler takes precedence over opening SettingsActivity.
				if (onSettingsClickListener != null) {
					onSettingsClickListener.onClick(v);
				} else {
					startActivity(new Intent(getActivity(), SettingsActivity.class));
				}
			}
		});

		//工具条上
		ivCityAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cityIntent = new Intent(getActivity(), CityManageActivity.class);
				List<Location> locationList = viewModel.getLocationList();
				// The cast requires the view model's list to be Serializable.
				cityIntent.putExtra("intent_data", (Serializable) locationList);
				startActivityForResult(cityIntent, CITY_SELECT_REQ);
				EventLogger.logEvent("City_add_Click");
			}
		});
	}

	/**
	 * Callers pass a page index within fragments.
	 */
	private ChildFragment getCurrentChildFragment(int index) {
		return (ChildFragment) fragments.get(index);
	}

	/**
	 * Starts the view model with an empty formattedId; onActivityResult restarts it with a chosen
	 * city's id.
	 */
	private void initData() {
		viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SWeatherViewModel.class);
		viewModel.init(this, "");
		viewModel.getCurrentLocation().observe(this, new Observer<ResourceWrapper>() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onChanged(ResourceWrapper resource) {
				// The loading state is set before drawUI, so it goes to the current page or to the
				// progress bar.
				setRefreshing(resource.status == Resource.Status.LOADING);
				drawUI(resource);

				// The retry button appears on error only when there are no pages yet; any other
				// status hides it.
				if (resource.status == Resource.Status.ERROR) {
					if (fragments == null || fragments.size() == 0) {
						btnTest.setVisibility(resource.status == Resource.Status.ERROR ? View.VISIBLE : View.GONE);
					}
				} else {
					btnTest.setVisibility(View.GONE);
				}
			}
		});
		viewModel.getIndicator().observe(this, new Observer<IndicatorData>() {
			@Override
			public void onChanged(IndicatorData indicatorData) {
			}
		});
		// fragments starts empty, so the first result with a non-empty location list rebuilds the
		// pages.
		fragments = new ArrayList<>();
		adapter = new VpAdapter(getChildFragmentManager(), fragments);
		vpWeather.setAdapter(adapter);
		indicatorView.setupWithViewPager(vpWeather);
		vpWeather.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Each page change reports its position to the view model.
				viewModel.setLocation(SWeatherFragment.this, position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initView() {
		// The refresh area and the retry button both trigger a manual refresh.
		flRefresh.setOnClickListener(v -> onRefresh());
		btnTest.setOnClickListener(v -> onRefresh());

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the current page from its feeds to its weather list.
				getCurrentChildFragment(vpWeather.getCurrentItem()).scrollToTop();
			}
		});

	}

	/**
	 * Opens city management in add-city mode under CITY_SELECT_REQ, so the chosen city returns
	 * through onActivityResult like the add button's.
	 */
	private void setCityBySelf() {
		Intent intent = new Intent(getActivity(), CityManageActivity.class);
		intent.putExtra("add_city_self", true);
		startActivityForResult(intent, CITY_SELECT_REQ);
	}

	/**
	 * Before any pages exist, current item 0 is not below size 0, so the progress bar shows the
	 * state; once pages exist, the current page's swipe layout shows it.
	 */
	private void setRefreshing(boolean refreshing) {

		if (fragments != null && vpWeather.getCurrentItem() < fragments.size()) {
			ChildFragment fragment1 = (ChildFragment) fragments.get(vpWeather.getCurrentItem());
			fragment1.setRefreshing(refreshing);
		} else {
			progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Feeds style; showWeatherInfo undoes each change.
	 */
	private void showFeedsInfo() {
		feedsTotalShown = true;
		toolbar.setBackgroundColor(Color.WHITE);
		tvLocalName.setTextColor(Color.BLACK);
		ivCityAdd.setVisibility(View.GONE);
		ivBack.setVisibility(View.VISIBLE);
	}

	/**
	 * Button code 17 opens system location settings, which return through onActivityResult; any
	 * other button opens manual city selection.
	 */
	private void showGpsDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setType(20);
		builder.setOnButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 17) {
					LocationUtils.openLocationSettings(SWeatherFragment.this);
				} else {
					setCityBySelf();
				}
			}
		});
		gpsDialog = builder.create();
		gpsDialog.show();
	}

	/**
	 * Button 17 only closes the dialog, and 16 opens manual city selection. The permission dialog
	 * is dismissed first, and showPermissionDialog does the reverse, so the two do not stack.
	 */
	private void showIPDialog(Location ipLocation) {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setLocation(ipLocation);
		builder.setType(19);
		builder.setOnButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 17) {
					dialog.dismiss();
				} else if (which == 16) {
					setCityBySelf();
				}
			}
		});
		ipLocationDialog = builder.create();
		if (permDialog != null) {
			permDialog.dismiss();
		}
		ipLocationDialog.show();
	}


	/**
	 * canDismiss true is the optional prompt, shown only when prefs call for it and then recorded
	 * as shown; false is the blocking form, shown on every request.
	 */
	private void showPermissionDialog(boolean canDismiss) {
		if (canDismiss) {
			boolean permissionDialogNeeded = LocationPrefs.isPermissionDialogNeeded();
			//dialog not needed
			if (!permissionDialogNeeded) return;
			LocationPrefs.markPermissionDialogShown();
		}
		// The dialog is reused while its dismissible form matches, and rebuilt when it does not.
		if (permDialog == null || permDialogDismissable != canDismiss) {
			if (permDialog != null) {
				permDialog.dismiss();
			}
			permDialogDismissable = canDismiss;
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setLocation(null);
			builder.setType(18);
			builder.setDismissable(canDismiss);

			builder.setOnButtonClickListener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Button 17 clears the IP-dialog and permission-asked flags, then refreshes.
					if (which == 17) {
						LocationPrefs.setIpDialogShown(false);
						LocationPrefs.setLocationPermissionAsked(false);
						onRefresh();
						dialog.dismiss();
					} else if (which == 16) {
						// In the blocking form, button 16 opens manual city selection instead of
						// closing.
						if (canDismiss) {
							dialog.dismiss();
						} else {
							setCityBySelf();
						}
					}

				}
			});
			permDialog = builder.create();
		}

		if (ipLocationDialog != null) {
			ipLocationDialog.dismiss();
		}
		permDialog.show();
	}

	private void showWeatherInfo() {
		feedsTotalShown = false;
		toolbar.setBackgroundColor(Color.TRANSPARENT);
		tvLocalName.setTextColor(Color.WHITE);
		ivBack.setVisibility(View.GONE);
		ivCityAdd.setVisibility(View.VISIBLE);
	}


	/**
	 * A city picked in city management restarts the view model with its formattedId. Coming back
	 * from location settings with GPS on closes the GPS dialog and refreshes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == CITY_SELECT_REQ && data != null) {
			String formattedId = data.getStringExtra("formattedId");
			viewModel.init(this, formattedId);
		}

		if (requestCode == LocationUtils.REQUEST_LOCATION_SETTINGS && LocationUtils.isGpsEnabled()) {
			if (gpsDialog != null) {
				gpsDialog.dismiss();
			}
			onRefresh();
		}
	}

	/**
	 * Each ChildFragment is wired here before its view exists, which is why ChildFragment stores
	 * the refresh listener for initView.
	 */
	@Override
	public void onAttachFragment(@NonNull Fragment childFragment) {
		super.onAttachFragment(childFragment);
		if (childFragment instanceof ChildFragment) {
			ChildFragment fragment = (ChildFragment) childFragment;
			fragment.setOnRefreshListener(SWeatherFragment.this);
			fragment.setOnFeedShowListener(new ChildFragment.OnFeedShowListener() {
				@Override
				public void onFeedVisibilityChanged(boolean feedVisibility) {
					if (feedVisibility) {
						showFeedsInfo();
					} else {
						showWeatherInfo();
					}
					// Paging is disabled while feeds show and re-enabled when they hide.
					vpWeather.setScroll(!feedVisibility);
				}
			});
		}
	}

	/**
	 * Returns true when back was used to leave feeds mode, and false to leave it to the caller.
	 */
	public boolean onBackPressed() {
		if (feedsTotalShown) {
			getCurrentChildFragment(vpWeather.getCurrentItem()).scrollToTop();
			return true;
		}
		return false;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sw_weather_fragment, container, false);
	}


	/**
	 * Shared entry for pull-to-refresh on any page, the refresh area, the retry button and the
	 * dialogs; each call logs a manual update.
	 */
	@Override
	public void onRefresh() {
		viewModel.updateWeather(this);
		EventLogger.logEvent("Refresh", "Action=ManualUpdate");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume logs whether storage, location and phone-state permissions are granted, e.g.
		// Storage=true, Location=false, Call=false.
		if (LocationPrefs.isEventLogEnabled()) {
			String params1 = "Storage=" + (ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			String params2 = "Location=" + (ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
			String params3 = "Call=" + (ContextCompat.checkSelfPermission(AppProxy.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
			EventLogger.logEvent("weather_main_show", params1, params2, params3);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Order matters: initData needs the views from findView, and initView sets listeners on views
	 * bound there.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findView(view);
		initData();
		initView();
	}

	public void setOnSettingsClickListener(OnSettingsClickListener onSettingsClickListener) {
		this.onSettingsClickListener = onSettingsClickListener;
	}

	/**
	 * Affects only pages built by later rebuilds in drawUI; existing pages keep their flag.
	 */
	public void setShowFeeds(boolean showFeeds) {
		this.showFeeds = showFeeds;
	}

	public interface OnSettingsClickListener {
		void onClick(View v);
	}
}
