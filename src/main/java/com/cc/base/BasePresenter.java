/*
 * Holds the attached view and a lazily created set of Rx subscriptions; detachView drops the view
 * and clears the subscriptions, leaving the container reusable for a later attach.
 */
package com.cc.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends BaseView> implements IBasePresenter<T>{
    protected T mView;
    protected CompositeDisposable mDisposable;

    protected void dispose() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        dispose();
    }

    protected void addDisposable(Disposable s) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(s);
    }
}
