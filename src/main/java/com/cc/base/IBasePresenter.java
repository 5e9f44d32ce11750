/*
 * Contract for a presenter bound to one BaseView type: attachView gives it the view and detachView
 * ends that binding.
 */
package com.cc.base;

public interface IBasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
