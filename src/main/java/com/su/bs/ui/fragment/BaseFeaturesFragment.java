package com.su.bs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallelia.cleaner.StringDecoder;

import app.statusbar.StatusBarUtil;

/**
 * 首页各功能标签页（天气、资讯、视频…）的基类
 */
public abstract class BaseFeaturesFragment extends Fragment {
    protected View root;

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
        return false;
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
        initData();
        findView(view, savedInstanceState);
        initWidget(savedInstanceState);
        processLogic();
    }
}
