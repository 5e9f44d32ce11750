/*
 * Shows a feed list inside this module's layout. Once the view exists, it tags the view, asks
 * FeedsManager for a feeds fragment and puts that fragment into the fl_feed_content container.
 * returnTop passes a scroll-to-top request on to that child.
 */
package com.mf.mainfunctions.modules.feed;

import android.os.Bundle;
import android.view.View;

import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.base.BaseModuleFutureFragment;
import com.mf.mainfunctions.base.FeedsFragment;

import zw.feeds.FeedsManager;
import zw.views.ViewTags;

public final class ContentFeedsFragment extends BaseModuleFutureFragment {
    private FeedsFragment fragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_abs_feed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewTags.setViewTag(view, StringDecoder.decode(""));
        super.onViewCreated(view, savedInstanceState);
        fragment = FeedsManager.createFeedsFragment(true);
        // createFeedsFragment can return null. In that case the container stays empty and
        // returnTop does nothing. commitAllowingStateLoss lets the swap go through even after the
        // host's state has been saved.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_feed_content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public final void returnTop() {
        if (fragment != null) {
            fragment.returnTop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
