/*
 * startScan builds the battery-mode list of running apps on the io scheduler and delivers it to
 * the view on the main thread; a listing error delivers an empty list. handleDrainingApps passes
 * the chosen list to ProcessKiller and turns each kill callback into a main-thread progress call
 * with a count that starts at 1. detachView disposes the scan before clearing the view.
 */
package zw.presenter;

import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.Collections;
import java.util.List;

import app.process.kill.ProcessKiller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import zw.base.BasePresenter;
import zw.batterysaver.BatterySaverPresenter;
import zw.batterysaver.BatterySaverView;
import zw.callback.ResultCallback;
import zw.process.ProcessLister;
import zw.schedulers.RxSchedulers;

/**
 * 省电：startScan 列出耗电的应用交给界面；handleDrainingApps 逐个停止（onDrain），停完后 onKillCompleted。
 */
public class BatterySaverPresenterImpl extends BasePresenter<BatterySaverView> implements BatterySaverPresenter {

    /**
     * Mode value 2 given to ProcessLister; the boost and CPU presenters pass 0 and 1.
     */
    static final int MODE_BATTERY = 2;

    private final Context context;
    private Disposable disposable;

    public BatterySaverPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void startScan() {
        // The list is built on the io scheduler; both the result and an error arrive on the main
        // thread.
        disposable = new ProcessLister(context, MODE_BATTERY).observeRunningApps(context)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::display, e -> display(Collections.emptyList()));
    }

    private void display(List<RunningAppProcessInfo> apps) {
        // The view may have been detached while the list was being built.
        if (mView != null) {
            mView.displayDrainingApps(apps);
        }
    }

    @Override
    public void handleDrainingApps(final List<RunningAppProcessInfo> apps) {
        // Fixed before killing starts, so progress is counted against the size of the original
        // list.
        final int total = apps.size();
        ProcessKiller.create(context).killProcesses(apps, new ResultCallback<RunningAppProcessInfo>() {
            private int killed;

            @Override
            public void onItemKilled(final RunningAppProcessInfo item) {
                // The count is copied into a final local so the posted lambda reports this item's
                // number, for example 3 of 5.
                final int elapsed = ++killed;
                // The view is only touched on the main thread, whatever thread the kill callback
                // runs on.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (mView != null) {
                        mView.onDrain(elapsed, total, item);
                    }
                });
            }

            @Override
            public void onComplete() {
                // Called directly, not posted, so it can reach the view before progress calls
                // still queued on the main thread.
                if (mView != null) {
                    mView.onKillCompleted();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Disposing first stops a pending scan from calling display after the view is gone; kills
        // already started still report, guarded by the mView checks.
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }
}
