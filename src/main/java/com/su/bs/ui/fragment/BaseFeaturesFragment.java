/*
 * Base for the home page's feature tabs. It inflates the subclass layout and runs its setup hooks.
 * It also tracks whether the tab is visible to the user, and reports whether it sits in the home
 * activity or is embedded with its title bar hidden. A BoolCallback can be attached, but this
 * class only stores it.
 */
package com.su.bs.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;

import app.callback2.BoolCallback;
import app.statusbar.StatusBarUtil;

/**
 * 首页各功能标签页（天气、资讯、视频…）的基类
 */
public abstract class BaseFeaturesFragment extends Fragment {
    /** 首页的类名：标签页放在首页时不显示自己的标题栏回调等 */
    private static final String HOME_PAGE = "com.vallelia.cleaner.HomeActivity";

    protected View root;
    /** 当前对用户可见（setUserVisibleHint） */
    protected boolean isVisible;
    /** 页面状态变化（如内容区展开为全屏）的监听 */
    protected BoolCallback listener;

    @LayoutRes
    protected abstract int getLayoutResID();

    protected void findView(View root, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void processLogic() {
    }

    /** 标签页对应的内容 SDK 名称，用于上报 */
    protected String getSdkName() {
        return StringDecoder.decode("");
    }

    /** 再次点击当前标签时刷新 */
    public void refresh() {
    }

    /** 让顶部视图让出状态栏的高度（透明状态栏下） */
    public void fitStatusBar(View topView) {
        StatusBarUtil.setTranslucentStatusBar(getActivity());
        StatusBarUtil.applyStatusBarPadding(getActivity(), topView);
    }

    /** 返回键：已处理返回 true */
    public boolean onBackPressed() {
        // Returning false by default leaves back handling to the caller.
        return false;
    }

    public void setOnStateChangedListener(BoolCallback listener) {
        // Only stored here; subclasses decide when to invoke it.
        this.listener = listener;
    }

    /** 嵌在别的页面里时（参数里带上标记）不显示自己的标题栏 */
    protected boolean hideTitleBar() {
        Bundle args = getArguments();
        // A null arguments bundle and a missing flag both count as not hidden.
        return args != null && args.getBoolean(StringDecoder.decode(""), false);
    }

    /** 是否放在首页 */
    protected boolean parentIsHome() {
        Activity activity = getActivity();
        // Compares the exact class name, so a subclass of the home activity would not count as
        // home. A detached fragment also returns false.
        return activity != null && HOME_PAGE.equals(activity.getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Changes only through this method, so it stays false for a tab that never receives a
        // hint.
        isVisible = isVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutResID(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before findView here, the reverse of AppBaseFragment, so initData must not
        // touch views.
        initData();
        findView(view, savedInstanceState);
        initWidget(savedInstanceState);
        processLogic();
    }
}
