/*
 * Page that hosts a BdFeedsNativeFragment as its content, gates the back key on the base
 * permission flag, and writes the shared PermFlags.sdkKey each time it starts.
 */
package com.page.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.b.common.util.PermChecker;
import com.vallelia.cleaner.StringDecoder;
import com.mf.mainfunctions.modules.baidufeed.BdFeedsNativeFragment;
import com.page.R;

import ad.report.AppContext;
import app.config.PermFlags;

public class PageBdFragment extends BasePageReplaceFragment implements PageViewPager.OnPageChangeListener {
    private BdFeedsNativeFragment fragment;

    @Override
    protected Fragment getContentFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(""), true);
        fragment = new BdFeedsNativeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_scroll_page;
    }

    @Override
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    protected int getTargetViewId() {
        return R.id.fl_target;
    }

    @Override
    public void onBackPressed() {
        // Without the base flag, the callback is unlocked and the back press goes no further.
        if (PermChecker.isGranted(AppContext.FLAG_BASE)) {
            super.onBackPressed();
        } else {
            if (mCallback != null) {
                mCallback.unlock();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A static field, so whichever page started last decides its value.
        PermFlags.sdkKey = StringDecoder.decode("");
    }
}
