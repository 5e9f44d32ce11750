/*
 * A feeds tab that shows a title from app config and places the child fragment from getFragment()
 * in the fl_tt_target container. bindFragment removes any earlier child and attaches a new one,
 * and refresh repeats this. Pause, resume, visibility and hidden-state callbacks are passed on by
 * hand to the child. Here getFragment returns null, so nothing is hosted unless a subclass
 * overrides it.
 */
package com.mf.mainfunctions.modules.toutiaocontent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.FeedsFragment;

import zw.config.AppConfig;

public class ToutiaoNewsFragment extends FeedsFragment {

    private ImageView ivBackBtn;
    protected TextView tvVideoTitle;
    protected View viewToolbar;
    /**
     * This is the child that is currently attached, or null when there is none. Subclasses read it
     * to decide whether to bind.
     */
    protected Fragment fragment;

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tou_tiao;
    }

    @Override
    protected void findView(View view, Bundle savedInstanceState) {
        ivBackBtn = view.findViewById(R.id.iv_back_btn);
        tvVideoTitle = view.findViewById(R.id.tv_video_title);
        viewToolbar = view.findViewById(R.id.view_toolbar);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Tab names from config may contain line breaks. They are removed so the title stays on
        // one line.
        tvVideoTitle.setText(AppConfig.INSTANCE.getConfig().getTabNames().baiduTab.replace("\n",""));
        if (hideTitleBar()) {
            viewToolbar.setVisibility(View.GONE);
        }
        bindFragment();
    }

    protected void bindFragment() {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // If getFragment returns null, the old child has already been removed and the field
        // becomes null, so the container is left empty.
        fragment = getFragment();
        if (fragment == null) return;
        // commitAllowingStateLoss keeps a rebind from throwing after the state has been saved. The
        // cost is that the change may not survive a state restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_tt_target, fragment).commitAllowingStateLoss();
    }

    protected Fragment getFragment() {
        return null;
    }

    @Override
    public String getFeedType() {
        return StringDecoder.decode("");
    }

    @Override
    public void returnTop() {
    }

    @Override
    public void refresh() {
        bindFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fragment != null) {
            // When this fragment pauses, the child is sent onStop, not onPause.
            fragment.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragment != null) {
            fragment.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragment != null) {
            fragment.onHiddenChanged(hidden);
        }
    }
}
