/*
 * Shows one location's weather page: a vertical list fed by MainAdapter inside a collapsing app
 * bar with pull-to-refresh, plus a nested feeds fragment below it when feeds are enabled and
 * requested. getNewInstance packs the location and feeds flag into arguments. onCreateView picks
 * the layout from that flag, and onViewCreated wires the views before reading the location.
 * Collapsing the app bar fully hands the screen to the feeds, hiding the list and notifying
 * OnFeedShowListener, and scrollToTop reverses this. The parent forwards its refresh listener and
 * refreshing state to the swipe layout.
 */
package com.melnovio.weather.modules.weather.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bf.bdfeeds.BdFeedsNativeFragment;
import com.privitro.utils.AdUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melnovio.weather.R;
import com.melnovio.weather.layout.VerticalSwipeRefreshLayout;
import com.melnovio.weather.model.location.Location;
import com.melnovio.weather.modules.weather.adapter.MainAdapter;

public class ChildFragment extends Fragment {
	public static final String DATA_LOCATION = "data_location";
	public static final String SHOW_FEEDS = "showFeeds";
	public Location location;
	public AppBarLayout appBarLayout;
	public CollapsingToolbarLayout ctLayout;
	public RecyclerView rvMain;
	public VerticalSwipeRefreshLayout refreshLayout;
	public MainAdapter adapter;
	public SwipeRefreshLayout.OnRefreshListener listener;
	public BdFeedsNativeFragment channelFragment;
	public boolean feedsTotalShow = false;
	public OnFeedShowListener onFeedShowListener;
	public boolean showFeeds;

	/**
	 * Turns collapse-on-scroll for the app bar's first child on or off; with flags 0 the bar stays
	 * fixed. The params are set back so the view lays out again with the new flags.
	 */
	private void appBarScrollEnable(boolean enable) {
		View appBarInteriorView = appBarLayout.getChildAt(0);
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarInteriorView.getLayoutParams();
		if (enable) {
			params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
		} else {
			params.setScrollFlags(0);
		}
		appBarInteriorView.setLayoutParams(params);
	}

	/**
	 * With no arguments, location and showFeeds keep their current values.
	 */
	private void bindData() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			location = (Location) arguments.getSerializable(DATA_LOCATION);
			showFeeds = arguments.getBoolean(SHOW_FEEDS);
		}
	}

	/**
	 * The refresh listener may have been stored by setOnRefreshListener before this view existed,
	 * so it is attached here.
	 */
	private void initView(@NonNull View root) {
		rvMain = root.findViewById(R.id.rv_main);
		adapter = new MainAdapter(getActivity());
		refreshLayout = root.findViewById(R.id.refresh_layout);
		refreshLayout.setOnRefreshListener(listener);
		appBarLayout = root.findViewById(R.id.appbar_layout);
		ctLayout = root.findViewById(R.id.ct_layout);

		// A layout without an app bar gets no offset handling.
		if (appBarLayout != null) {
			appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
				// The offset is 0 when fully expanded and negative while collapsing, so
				// pull-to-refresh turns off as soon as the bar starts to collapse; the isEnabled
				// checks avoid toggling on every callback.
				if (!refreshLayout.isEnabled() && verticalOffset >= 0) {
					//展开的时候允许下拉刷新
					refreshLayout.setEnabled(true);
				} else if (refreshLayout.isEnabled() && verticalOffset < 0) {
					refreshLayout.setEnabled(false);
				}
				int abs = Math.abs(verticalOffset);
				int totalScrollRange = appBarLayout.getTotalScrollRange();
				// A zero range would make the ratio below infinite or NaN, so the feeds hand-off
				// is skipped.
				if (totalScrollRange == 0) {
					return;
				}
				// Collapse fraction, e.g. offset -300 with range 300 gives 1.0 (fully collapsed),
				// and -150 gives 0.5.
				float v = abs * 1.f / totalScrollRange;
				if (onFeedShowListener != null) {
					// Unlike the block below, this fires on every callback at full collapse, not
					// only the first.
					if (v >= 1.f) {
						onFeedShowListener.onFeedVisibilityChanged(true);
					}
				}
				// feedsTotalShow latches, so the list is hidden and feeds auto refresh is enabled
				// once per collapse; scrollToTop clears it.
				if (v >= 1.f && !feedsTotalShow) {
					feedsTotalShow = true;
					rvMain.setVisibility(View.GONE);
					refreshLayout.setScroll(false);
					// A transparent spinner hides the refresh indicator in feeds mode; scrollToTop
					// restores black.
					refreshLayout.setColorSchemeColors(Color.TRANSPARENT);
					if (channelFragment != null) {
						channelFragment.allowAutoRefresh(true);
					}

				}
			});
		}

		// Same condition as the layout choice in onCreateView, so the feeds fragment is placed
		// only when the feeds layout was inflated. commitAllowingStateLoss does not throw if state
		// was already saved.
		if (AdUtils.isFeedsEnabled() && showFeeds) {
			channelFragment = BdFeedsNativeFragment.getInstance(true, false);
			getChildFragmentManager().beginTransaction()
					.replace(R.id.fl_target, channelFragment)
					.commitAllowingStateLoss();
		}

		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(RecyclerView.VERTICAL);
		rvMain.setLayoutManager(manager);
		rvMain.setAdapter(adapter);
	}

	/**
	 * Values go into arguments rather than fields so they survive when the system re-creates the
	 * fragment; the location must be Serializable.
	 */
	public static ChildFragment getNewInstance(Location location, boolean showFeeds) {
		ChildFragment childFragment = new ChildFragment();
		Bundle data = new Bundle();
		data.putSerializable(DATA_LOCATION, location);
		data.putBoolean(SHOW_FEEDS, showFeeds);
		childFragment.setArguments(data);
		return childFragment;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public void onAttachFragment(@NonNull Fragment childFragment) {
		super.onAttachFragment(childFragment);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// showFeeds is read here, ahead of bindData, because the layout choice needs it before
		// onViewCreated.
		if (getArguments() != null) {
			showFeeds = getArguments().getBoolean(SHOW_FEEDS);
		}
		return inflater.inflate(AdUtils.isFeedsEnabled() && showFeeds ? R.layout.sw_child_weather_with_feeds : R.layout.sw_child_weather, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (channelFragment != null) {
			getChildFragmentManager().beginTransaction()
					.remove(channelFragment)
					.commitAllowingStateLoss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume gives the adapter the location; later resumes, once the adapter holds
		// one, call updateZD.
		if (adapter.getLocation() == null) {
			adapter.update(location);
		} else {
			adapter.updateZD();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		bindData();
	}

	/**
	 * Expands the app bar, shows the list, restores refresh scrolling and the spinner colour,
	 * stops feeds auto refresh and reports the feeds hidden. Does nothing before the view is
	 * built.
	 */
	public void scrollToTop() {
		if (rvMain == null) {
			return;
		}
		rvMain.setVisibility(View.VISIBLE);
		appBarLayout.setExpanded(true);
		refreshLayout.setScroll(true);
		refreshLayout.setColorSchemeColors(Color.BLACK);
		feedsTotalShow = false;
		if (channelFragment != null) {
			channelFragment.allowAutoRefresh(false);
		}
		if (onFeedShowListener != null) {
			onFeedShowListener.onFeedVisibilityChanged(false);
		}
	}

	public void setOnFeedShowListener(OnFeedShowListener onFeedShowListener) {
		this.onFeedShowListener = onFeedShowListener;
	}

	/**
	 * Stores the listener for initView and attaches it at once if the view already exists.
	 */
	public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener outListener) {
		this.listener = outListener;
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(outListener);
		}
	}

	/**
	 * Does nothing before the view exists; updateData does the same until the adapter exists.
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(refreshing);
		}
	}

	public void updateData(Location location) {
		if (adapter != null) {
			adapter.update(location);
		}
	}

	/**
	 * SWeatherFragment implements this to switch its toolbar between weather and feeds styles.
	 */
	public interface OnFeedShowListener {
		void onFeedVisibilityChanged(boolean feedVisibility);
	}
}
