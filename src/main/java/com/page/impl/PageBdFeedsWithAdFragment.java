/*
 * Page that stacks a feeds fragment under a collapsible header and shows a large native ad slot
 * supplied by PageBigAdViewModel. Holders from the ViewModel's LiveData are bound in updateBigAd
 * once the fragment has started; otherwise mBigAdAttachPending records that a bind is owed.
 * onStart and onResume settle that debt, directly or through bigAdHandler messages 600 ms later,
 * which call checkShowBigAd. Collapsing the header past 98% switches the page to a full-feed mode,
 * and the back row or back key switches it back.
 */
package com.page.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.b.common.util.PermChecker;
import com.b.common.util.StatusBarHelper;
import com.privitro.new1.AdHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.mf.mainfunctions.base.FeedsFragment;
import com.page.R;

import ad.report.AppContext;
import zw.feeds.FeedsManager;

public class PageBdFeedsWithAdFragment extends BasePageReplaceFragment implements PageViewPager.OnPageChangeListener {
    private static final String TAG = null;

    private static final int MSG_CHECK_BIG_AD_ONSTART = 103;
    private static final int MSG_CHECK_BIG_AD_ONRESUME = 104;

    private FeedsFragment fragment;

    private View backView;
    private CardView cvWrapper;
    private Toolbar toolbar;
    private RelativeLayout rootView;
    private LinearLayout llBack;
    private LinearLayout llHeader;
    private AppBarLayout appBarLayout;
    private Drawable oldDrawable;
    private ViewGroup mBigAdContainer;
    private PageBigAdViewModel mBigAdViewModel;
    private View bottomView;
    private FrameLayout flSlide;
    private View paddingView;
    /**
     * True while the full-feed mode from showFeedTotally(true) is active; onBackPressed reads it
     * to leave that mode before leaving the page.
     */
    private boolean feedsShow = false;
    /**
     * Set when a holder arrived but could not be bound; cleared only after bindBigAdView succeeds.
     */
    private boolean mBigAdAttachPending = false;
    /**
     * Set in onStart; updateBigAd binds right away only when it is true.
     */
    private boolean mIsBigAdRealShownAndInteractive = false;

    @SuppressLint("HandlerLeak")
    private final Handler bigAdHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_BIG_AD_ONRESUME:
                case MSG_CHECK_BIG_AD_ONSTART:
                    checkShowBigAd();
                    break;
            }
        }
    };

    @Override
    protected Fragment getContentFragment() {
        // The reference is kept so that leaving full-feed mode can call returnTop on the feed.
        fragment = FeedsManager.createFeedsFragment(true);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_scroll_page_temp_2;
    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    protected int getTargetViewId() {
        return R.id.fl_target;
    }

    protected void returnTop() {
    }

    @Override
    protected void initView(View view) {
        appBarLayout = ((AppBarLayout) view.findViewById(R.id.appbar));
        if (getActivity() != null) {
            // Top padding equal to the status bar height keeps the header below the status bar; it
            // is skipped while detached from an activity.
            appBarLayout.setPadding(appBarLayout.getPaddingLeft(),
                    StatusBarHelper.getStatusBarHeight((Context) getActivity()),
                    appBarLayout.getPaddingRight(),
                    appBarLayout.getPaddingBottom());
        }
        backView = view.findViewById(R.id.back_view);
        cvWrapper = view.findViewById(R.id.cv_feed_wrapper);
        toolbar = view.findViewById(R.id.toolbar);
        llBack = view.findViewById(R.id.ll_back);
        llHeader = view.findViewById(R.id.ll_header);
        mBigAdContainer = view.findViewById(R.id.fl_native_ad);
        rootView = view.findViewById(R.id.root_view);
        flSlide = view.findViewById(R.id.fl_slide);
        bottomView = view.findViewById(R.id.rl_bottom_wrapper);
        paddingView = view.findViewById(R.id.view_padding_bottom);
        // Saved so that leaving full-feed mode can restore the original background.
        oldDrawable = rootView.getBackground();
        // Show the feed fully once the header is almost completely collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                verticalOffset = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // A header with no scroll range is skipped. Example: with a range of 500 and an
                // offset of -495, the ratio is 0.99 > 0.98, so full-feed mode starts once, guarded
                // by feedsShow.
                if (totalScrollRange != 0) {
                    float ratio = verticalOffset * 1.0f / totalScrollRange;
                    if (0.98f < ratio && !feedsShow) {
                        showFeedTotally(true);
                    }
                }
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeedTotally(false);
            }
        });
    }

    /**
     * true enters full-feed mode: white background, flat card, toolbar shown, and header, back
     * view, bottom bar and slide area hidden. false reverses that, expands the app bar, scrolls
     * the feed to the top and hides the padding view. Only bottomView, flSlide and paddingView are
     * null-checked.
     */
    private void showFeedTotally(boolean stateHalf) {
        if (stateHalf) {
            feedsShow = true;
            rootView.setBackgroundResource(R.drawable.white_background);
            backView.setVisibility(View.GONE);
            cvWrapper.setCardElevation(0f);
            toolbar.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.GONE);
            if (null != bottomView) {
                bottomView.setVisibility(View.GONE);
            }
            if (null != flSlide) {
                flSlide.setVisibility(View.GONE);
            }
        } else {
            feedsShow = false;
            toolbar.setVisibility(View.GONE);
            rootView.setBackground(oldDrawable);
            backView.setVisibility(View.VISIBLE);
            cvWrapper.setCardElevation(2f);
            llHeader.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true);
            fragment.returnTop();
            if (null != bottomView) {
                bottomView.setVisibility(View.VISIBLE);
            }
            if (null != paddingView) {
                paddingView.setVisibility(View.GONE);
            }
            if (null != flSlide) {
                flSlide.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onActivityCreated, so the inherited field already holds it during
        // that call.
        mBannerAdPositionTag = StringDecoder.decode("");
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment. The observer is tied to the view lifecycle, so it stops with
        // onDestroyView.
        mBigAdViewModel = new ViewModelProvider(this).get(PageBigAdViewModel.class);
        mBigAdViewModel.setActivity(getActivity());
        mBigAdViewModel.getAdHolder().observe(getViewLifecycleOwner(), holder -> updateBigAd(holder));
    }

    /**
     * Returns false when there is no container. When the ViewModel refuses to show, the container
     * is emptied and hidden.
     */
    private boolean bindBigAdView() {
        if (null == mBigAdContainer) {
            return false;
        }
        if (mBigAdViewModel.showAd(getActivity(), mBigAdContainer)) {
            return true;
        } else {
            removeBigAdView();
            return false;
        }
    }

    /**
     * Returns true only when a pending bind succeeds. If the ViewModel started a deferred load
     * instead, it returns false and waits for the new holder through updateBigAd.
     */
    private boolean checkShowBigAd() {
        if (PermChecker.isEnabled(AppProxy.getContext())) {
            if (mBigAdViewModel.checkLoadAd()) {
                return false;
            }
            if (mIsBigAdRealShownAndInteractive) {
                if (mBigAdAttachPending) {
                    if (bindBigAdView()){
                        mBigAdAttachPending = false;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void removeBigAdView() {
        if (mBigAdContainer != null) {
            mBigAdContainer.removeAllViews();
            mBigAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null holder, such as the one posted after an ad closes, removes the view. Without the base
     * flag, the bind is deferred, not attempted.
     */
    private void updateBigAd(@Nullable AdHolder holder) {
        if (holder != null) {
            if (PermChecker.isEnabled(AppContext.FLAG_BASE)) {
                if (mIsBigAdRealShownAndInteractive) {
                    if (!bindBigAdView()) {
                        mBigAdAttachPending = true;
                    } else {
                        mBigAdAttachPending = false;
                    }
                }
            } else {
                mBigAdAttachPending = true;
            }
        } else {
            removeBigAdView();
        }
    }

    @Override
    public void onBackPressed() {
        // Without permission, the callback is unlocked and the back press is consumed.
        if (!PermChecker.isGranted(AppProxy.getContext())) {
            if (mCallback != null) {
                mCallback.unlock();
            }
            return;
        }
        if (feedsShow) {
            showFeedTotally(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsBigAdRealShownAndInteractive = true;
        // One immediate attempt, then a single retry 600 ms later if nothing was bound.
        if (!checkShowBigAd()) {
            bigAdHandler.sendEmptyMessageDelayed(MSG_CHECK_BIG_AD_ONSTART, 600);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules a retry only when a bind is owed, and the hasMessages check keeps duplicates
        // out of the queue.
        if (mBigAdAttachPending) {
            if (!bigAdHandler.hasMessages(MSG_CHECK_BIG_AD_ONRESUME)) {
                bigAdHandler.sendEmptyMessageDelayed(MSG_CHECK_BIG_AD_ONRESUME, 600);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ad views along with the fragment's view.
        removeBigAdView();
    }

    @Override
    protected boolean needWraps() {
        return true;
    }
}
