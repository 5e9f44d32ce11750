/*
 * Inflates the layout a subclass names, then runs a fixed chain of setup hooks once the view
 * exists. It stays registered on the event bus only while that view lives. Every hook does nothing
 * by default, so subclasses override just the ones they need. The attaching activity is cached for
 * the status-bar helper and for subclasses.
 */
package com.su.bs.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.statusbar.StatusBarUtil;
import zw.event.ActionEvent;
import zw.event.EventBus;

/**
 * 所有Fragment的基类
 */
public abstract class AppBaseFragment extends Fragment {
    /**
     * Set in onAttach from getActivity. It is null before the fragment attaches.
     */
    protected Activity mActivity;
    /**
     * The inflated layout, set in onCreateView.
     */
    protected View root;

    @LayoutRes
    protected abstract int getLayoutResID();

    protected void findView(View root, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void setWidget(View view) {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(getLayoutResID(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView runs first, so views are bound before initData, the widget hooks, initClick and
        // processLogic use them. processLogic runs last.
        findView(view, savedInstanceState);
        initData();
        initWidget(savedInstanceState);
        setWidget(view);
        initClick();
        processLogic();
        // Registration follows the hooks, so events only reach a view that is fully set up.
        // onDestroyView undoes it.
        EventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from arriving while the view is torn down. If
        // the view is created again, onViewCreated registers it again.
        EventBus.unregister(this);
        super.onDestroyView();
    }

    public void onBackPressed() {
    }

    public void fitStatusBar(View view) {
        // Uses mActivity, so it only works after onAttach.
        StatusBarUtil.setTranslucentStatusBar(mActivity);
        StatusBarUtil.applyStatusBarPadding(mActivity, view);
    }

    /**
     * Delivered on the main thread. It is empty here; subclasses override it to handle
     * ActionEvents while their view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ActionEvent event) {
    }
}
