/*
 * Shows Baidu content channels as tabs over a pager, one channel page per entry in the remote
 * config channel list, and can swap the whole area for Ks content. Call order matters:
 * getLayoutResID sets Baidu SDK flags before inflation, findView binds the views, and initWidget
 * wires the listeners and builds the pages unless from is 111, in which case setUserVisibleHint
 * builds them on first visibility. tabTitles and fragments are filled together and share indexes,
 * so tab positions and pager items look up pages directly. Channel pages can ask for Ks content
 * through a callback; ksIsShowing, set by the loader callbacks, keeps a second load from starting
 * while it is on screen.
 */
package com.mf.mainfunctions.modules.baidufeed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.b.common.util.NetworkUtils;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.privitro.kscontent.KsContentCallback;
import com.privitro.kscontent.KsContentLoader;
import com.privitro.utils.AdUtils;
import com.google.android.material.tabs.TabLayout;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.FeedsFragment;
import com.mf.mainfunctions.modules.baidufeed.adapter.BdNativeAdapter;
import com.re.co.b.RemoteConfig;
import com.wx.widget.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import zw.config.AppConfig;
import app.permission.PermissionHelper;
import zw.config.RefreshState;
import app.statusbar.StatusBarUtil;

public class BdFeedsNativeFragment extends FeedsFragment {

    private TabLayout tabLayout;
    private CustomViewPager vpFeed;
    private View viewToolbar;
    private TextView tvTitle;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private int from;
    private ViewGroup mKsContentContainer;
    private ImageView ivReturnTop;
    /**
     * Set true when Ks content loads and false when it fails, so a failed load lets the next
     * channel callback try again.
     */
    private boolean ksIsShowing;

    /**
     * One loader serves the whole fragment; it is released once content has loaded.
     */
    private KsContentLoader mKsContentEntryLoader = new KsContentLoader();

    /**
     * The Ks callback is attached only when parentIsHome() is false, so channel pages shown inside
     * home never request Ks content. Otherwise the callback gives up if the activity is gone or
     * finishing, if Ks content already shows, or if the network is down. The channel id and from
     * go to the page as arguments under decoded keys.
     */
    private BdChannelFragment getChannelFragment(int bdId) {
        BdChannelFragment channelFragment = new BdChannelFragment();
        if (!parentIsHome()) {
            channelFragment.setBdFeedCallback(() -> {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (ksIsShowing) {
                    return;
                }

                boolean networkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
                if (!networkAvailable) {
                    return;
                }

                loadKsContent();
            });
        }
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(""), bdId);
        args.putInt(StringDecoder.decode(""), from);
        channelFragment.setArguments(args);
        return channelFragment;
    }

    /**
     * from is stored before the fragment is attached; 111 defers building the pages until the
     * fragment first becomes visible.
     */
    public static BdFeedsNativeFragment getInstance(int from) {
        BdFeedsNativeFragment fragment = new BdFeedsNativeFragment();
        fragment.setFrom(from);
        return fragment;
    }

    /**
     * Returns false without loading when there is no activity or the configured position id is 0,
     * and otherwise returns the loader's own result. The channel callback ignores this value.
     */
    private boolean loadKsContent() {
        mKsContentContainer.setVisibility(View.VISIBLE);

        if (getActivity() == null) {
            return false;
        }

        long ksContentPosId = AdUtils.getKsPosId();
        if (ksContentPosId == 0) {
            return false;
        }
        boolean loadResult = mKsContentEntryLoader.load(getActivity(),
                mKsContentContainer, ksContentPosId, new KsContentCallback() {
                    @Override
                    public void onKsContentLoadError(String msg) {
                        // Hiding the container again leaves the tabs and pager as they were.
                        ksIsShowing = false;
                        mKsContentContainer.setVisibility(View.GONE);

                    }

                    @Override
                    public void onKsContentLoaded(View view) {
                        // After loading, the tab strip, pager and return-top button are hidden so
                        // the Ks content fills the area, and the shared
                        // RefreshState.ksContentShown flag records that it was shown.
                        mKsContentEntryLoader.release();
                        ksIsShowing = true;
                        RefreshState.ksContentShown = true;
                        ivReturnTop.setVisibility(View.GONE);

                        tabLayout.setVisibility(View.GONE);
                        vpFeed.setVisibility(View.GONE);
                        mKsContentContainer.setVisibility(View.VISIBLE);
                    }
                });
        return loadResult;
    }


    /**
     * Both lists are replaced on every call, which keeps each title at the same index as its page;
     * an empty channel list gives an empty pager with no tabs.
     */
    private void makeFragments() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        List<RemoteConfig.BdChannelBean> bdChannels = AppConfig.INSTANCE.getConfig().getBdChannels();
        if (bdChannels.size() > 0) {
            for (RemoteConfig.BdChannelBean bdChannelBean : bdChannels) {
                tabTitles.add(bdChannelBean.getName());
                BdChannelFragment channelFragment = getChannelFragment(bdChannelBean.getChannel());
                fragments.add(channelFragment);
            }
        }

        // With 7 or more channels the tabs scroll; with 6 or fewer they share the strip's width.
        if (tabTitles.size() > 6) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        BdNativeAdapter pagerAdapter = new BdNativeAdapter(getChildFragmentManager(), tabTitles, fragments, 1);
        // A limit equal to the page count keeps every channel page alive, so switching tabs never
        // recreates one; with 5 channels the limit is 5.
        vpFeed.setOffscreenPageLimit(fragments.size());
        vpFeed.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpFeed);
    }

    @Override
    protected int getLayoutResID() {
        // Runs before inflation, so the Baidu SDK gets its lock-screen and device-ID settings
        // before any channel page loads; reading the device ID is allowed only when the phone
        // permissions are granted.
        AppActivity.canLpShowWhenLocked(true);
        final boolean hasPermission = PermissionHelper.hasPermissions(getActivity(), PermissionHelper.PHONE_PERMISSIONS);
        MobadsPermissionSettings.setPermissionReadDeviceID(hasPermission);
        return R.layout.fragment_bd_native_feeds;
    }

    @Override
    protected void findView(View view, Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tab_layout);
        vpFeed = view.findViewById(R.id.vp_bd_feed);
        viewToolbar = view.findViewById(R.id.view_toolbar);
        tvTitle = view.findViewById(R.id.tv_video_title);
        mKsContentContainer = view.findViewById(R.id.fl_target_ks);
        ivReturnTop = view.findViewById(R.id.iv_return_top);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        vpFeed.setScroll(true);
        viewToolbar.setVisibility(hideTitleBar() ? View.GONE : View.VISIBLE);
        // Newlines in the configured tab name are removed so the title stays on one line.
        tvTitle.setText(AppConfig.INSTANCE.getConfig().getTabNames().baiduTab.replace("\n", ""));

        ivReturnTop.setOnClickListener(v -> {
            Fragment fragment = fragments.get(vpFeed.getCurrentItem());
            if (fragment instanceof BdChannelFragment) {
                BdChannelFragment handler = (BdChannelFragment) fragment;
                handler.returnTop();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // When the host activity's simple class name matches a decoded name, the first
            // selection event is swallowed without starting the page's handler; every later
            // selection starts it. In any other activity every selection starts it.
            boolean firstSelect = true;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (getActivity() != null &&
                        TextUtils.equals(StringDecoder.decode(""), getActivity().getClass().getSimpleName()) && firstSelect) {
                    firstSelect = false;
                } else {
                    startChildHandler(tab.getPosition(), true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The page being left has its handler stopped, pairing with the start in
                // onTabSelected.
                startChildHandler(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (from != 111) {
            makeFragments();
        }
    }

    @Override
    public void refresh() {
        // Stops when the views are not bound yet or no tab is selected, where the position is -1.
        if (tabLayout == null || tabLayout.getSelectedTabPosition() < 0) {
            return;
        }
        Fragment fragment = fragments.get(tabLayout.getSelectedTabPosition());
        if (fragment instanceof BdChannelFragment) {
            BdChannelFragment handler = (BdChannelFragment) fragment;
            handler.onRefresh();
        }
    }

    @Override
    public void returnTop() {
        BdChannelFragment handler = (BdChannelFragment) getCurrentFragment();
        if (handler != null) {
            handler.returnTop();
        }
    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    public void hideToolbar() {
        if (viewToolbar != null) {
            viewToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the adapter before the super call lets the pager let go of its child pages with
        // the view.
        if (vpFeed != null) {
            vpFeed.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Returns null until the pages are built, so callers must handle a missing page.
     */
    public Fragment getCurrentFragment() {
        if (fragments != null && !fragments.isEmpty()) {
            return fragments.get(vpFeed.getCurrentItem());
        }
        return null;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public String getFeedType() {
        return StringDecoder.decode("");
    }

    /**
     * position must be a valid index into fragments; pages of another type are ignored.
     */
    private void startChildHandler(int position, boolean isStart) {
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof BdChannelFragment) {
                BdChannelFragment handler = (BdChannelFragment) fragment;
                handler.startHandler(isStart);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tabLayout and vpFeed are bound together in findView, so a non-null tabLayout means the
        // pager exists as well.
        if (tabLayout != null) {
            startChildHandler(vpFeed.getCurrentItem(), isVisibleToUser);
        }

        if (isVisibleToUser) {
            // Builds the pages on the first visible call when initWidget skipped them, as it does
            // for from 111.
            if (fragments == null || tabTitles == null) {
                makeFragments();
            }

            if (getActivity() != null) {
                StatusBarUtil.setLightStatusBar(getActivity());
            }
        }
    }
}
