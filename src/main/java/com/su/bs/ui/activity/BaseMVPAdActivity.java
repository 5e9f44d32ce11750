/*
 * Same presenter binding on BaseAdActivity: processLogic, run during onCreate, attaches the
 * subclass's presenter to this view, and onDestroy detaches it after the base teardown.
 */
package com.su.bs.ui.activity;

import zw.base.BaseView;
import zw.base.CpuAdView;

public abstract class BaseMVPAdActivity<T extends BaseView> extends BaseAdActivity implements CpuAdView {
    protected T mPresenter;

    protected abstract T bindPresenter();

    private void attachView(T presenter) {
        mPresenter = presenter;
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    protected void processLogic() {
        attachView(bindPresenter());
    }

}
