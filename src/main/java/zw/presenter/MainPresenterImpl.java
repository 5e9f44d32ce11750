/*
 * Fetches running apps from ProcessLister in battery mode on the I/O scheduler and hands them to
 * MainView on the main thread. A failed fetch shows an empty list, and display skips the call once
 * the view is gone.
 */
package zw.presenter;

import android.content.Context;

import com.cc.base.BasePresenter;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import zw.main.MainPresenter;
import zw.main.MainView;
import zw.process.ProcessLister;
import zw.schedulers.RxSchedulers;

/**
 * 首页：在后台列出耗电的应用（与省电页同一份列表），回到主线程交给界面。
 */
public class MainPresenterImpl extends BasePresenter<MainView> implements MainPresenter {

    private final Context context;

    public MainPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load() {
        // The subscription is handed to addDisposable rather than kept here.
        addDisposable(new ProcessLister(context, BatterySaverPresenterImpl.MODE_BATTERY).observeRunningApps(context)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::display, e -> display(Collections.emptyList())));
    }

    private void display(List<RunningAppProcessInfo> apps) {
        if (mView != null) {
            mView.displayDrainingApps(apps);
        }
    }
}
