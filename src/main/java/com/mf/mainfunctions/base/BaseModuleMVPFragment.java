/*
 * Fragment counterpart of the MVP activity base: processLogic binds and attaches the presenter,
 * and onDestroy detaches it only if one was bound.
 */
package com.mf.mainfunctions.base;

import zw.base.BaseView;
import zw.base.CpuAdView;

public abstract class BaseModuleMVPFragment<T extends BaseView> extends BaseModuleFutureFragment
        implements CpuAdView {

    protected T mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void processLogic() {
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    protected abstract T bindPresenter();

}
