/*
 * Keeps the attached view for subclasses; it is null before attachView and after detachView.
 */
package zw.mvp;

import zw.base.BaseView;

public abstract class BasePresenter<V> implements BaseView<V> {
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
