/*
 * Base for Material bottom-sheet dialogs: onCreate installs the subclass's layout as the content
 * view and then calls initView.
 */
package com.wx.widget.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部弹出对话框：子类给出布局并初始化视图
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because view lookups made in initView need this inflated
        // layout.
        setContentView(getLayoutId());
        initView();
    }
}
