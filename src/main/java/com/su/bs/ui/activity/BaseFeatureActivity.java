/*
 * Intermediate base activity that keeps BaseActivity's finish and status-bar steps, overriding
 * both only to run the same calls.
 */
package com.su.bs.ui.activity;

import android.view.View;

import app.statusbar.StatusBarUtil;

public abstract class BaseFeatureActivity extends BaseActivity {

    @Override
    public void fakeFinish() {
        super.fakeFinish();
    }

    @Override
    public void fitStatusBar(View view) {
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.applyStatusBarPadding(this, view);
    }

}
