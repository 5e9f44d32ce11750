package com.mf.mainfunctions.base;

import zw.mvp.BaseView;
import zw.mvp.CpuAdView;

public abstract class BaseModuleMVPFragment<T extends BaseView> extends BaseModuleFutureFragment
        implements CpuAdView {

    protected T mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    protected void processLogic() {
        mPresenter = bindPresenter();
        mPresenter.attach(this);
    }

    protected abstract T bindPresenter();

}
