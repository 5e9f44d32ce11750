/*
 * Binds the home screen's tab bar, view pager, ad frame, pop-up label and ad container into
 * AbsHomeActivity fields, failing at construction if the layout lacks any of them. It attaches no
 * listeners, so unbind only nulls those fields, and a second unbind throws IllegalStateException.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cc.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.linglong.weather.clear.R;

public class AbsHomeActivity_ViewBinding implements Unbinder {
    private AbsHomeActivity target;

    @UiThread
    public AbsHomeActivity_ViewBinding(AbsHomeActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, StringDecoder.decode(""), TabLayout.class);
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, StringDecoder.decode(""), CustomViewPager.class);
        target.flAdWrapper = Utils.findRequiredViewAsType(source, R.id.fl_ad, StringDecoder.decode(""), FrameLayout.class);
        target.tvPop = Utils.findRequiredViewAsType(source, R.id.tv_earn_pop, StringDecoder.decode(""), TextView.class);
        target.interAdContainer = Utils.findRequiredViewAsType(source, R.id.home_ad_container, StringDecoder.decode(""), ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbsHomeActivity target = this.target;
        // This check makes unbind one-shot: this.target is cleared right after, so a second call
        // fails here instead of touching a released activity.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.tabLayout = null;
        target.vpHome = null;
        target.flAdWrapper = null;
        target.tvPop = null;
        target.interAdContainer = null;
    }
}
