/*
 * Adds a presenter to BaseFragment: it is created and attached in processLogic, the last setup
 * hook, and detached in onDestroy; bindPresenter must return non-null.
 */
package com.cc.base;

public abstract class BaseMVPFragment<T extends IBasePresenter> extends BaseFragment implements BaseView {
    protected T mPresenter;

    protected abstract T bindPresenter();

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
}
