/*
 * Gives the ad fragment a presenter. processLogic, the last setup hook, creates it through
 * bindPresenter and attaches this fragment as its view. onDestroy detaches it.
 */
package com.su.bs.ui.fragment;

import zw.base.BaseView;
import zw.base.CpuAdView;

public abstract class BaseMVPFragment<T extends BaseView> extends BaseAdFragment implements CpuAdView {
    protected T mPresenter;

    protected abstract T bindPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Null-checked because onDestroy can run without the view ever having been created.
            mPresenter.detachView();
        }
    }

    @Override
    protected void processLogic() {
        mPresenter = bindPresenter();
        // bindPresenter must not return null, since attachView is called on its result at once.
        mPresenter.attachView(this);
    }
}
