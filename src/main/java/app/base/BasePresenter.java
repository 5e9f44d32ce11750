/*
 * Keeps the view passed to attachView in mUIView for subclasses until detachView sets it to null.
 */
package app.base;

import zw.base.BaseView;

/**
 * Presenter 基类：持有界面 mUIView
 */
public abstract class BasePresenter<V> implements BaseView<V> {
    protected V mUIView;

    @Override
    public void attachView(V view) {
        mUIView = view;
    }

    @Override
    public void detachView() {
        mUIView = null;
    }
}
