/*
 * Presenter contract of the home panel, bound to a MainView through IBasePresenter.
 */
package zw.main;

import com.cc.base.IBasePresenter;

/**
 * 首页（清理面板）：load 列出耗电的应用交给界面。
 */
public interface MainPresenter extends IBasePresenter<MainView> {

    void load();
}
