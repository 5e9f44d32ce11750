/*
 * startBoost builds the boost-mode list of running apps off the main thread, then on the main
 * thread hands the whole list to ProcessKiller; a listing error boosts an empty list. Each kill is
 * posted to the main thread with a percentage, count, item and total. detachView disposes the
 * listing before clearing the view.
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
import zw.boost.BoostPresenter;
import zw.boost.BoostView;
import zw.callback.ResultCallback;
import zw.process.ProcessLister;
import zw.schedulers.RxSchedulers;

/**
 * 手机加速：列出运行中的应用，逐个停止并报告进度，全部停完后 onBoostCompleted。
 */
public class BoostPresenterImpl extends BasePresenter<BoostView> implements BoostPresenter {

    /**
     * Mode value 0 given to ProcessLister.
     */
    static final int MODE_BOOST = 0;

    private final Context context;
    private Disposable disposable;

    public BoostPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void startBoost() {
        disposable = new ProcessLister(context, MODE_BOOST).observeRunningApps(context)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::boost, e -> boost(Collections.emptyList()));
    }

    private void boost(final List<RunningAppProcessInfo> processes) {
        final int total = processes.size();
        ProcessKiller.create(context).killProcesses(processes, new ResultCallback<RunningAppProcessInfo>() {
            private int killed;

            @Override
            public void onItemKilled(final RunningAppProcessInfo item) {
                // The final local keeps this item's count for the posted lambda.
                final int size = ++killed;
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (mView != null) {
                        // The percentage is computed in float, so the 2nd of 8 kills gives 2 *
                        // 100f / 8 = 25.0.
                        mView.onScan(size * 100f / total, size, item, total);
                    }
                });
            }

            @Override
            public void onComplete() {
                // Called directly, not posted, so it can reach the view before queued progress
                // calls.
                if (mView != null) {
                    mView.onBoostCompleted();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Disposing stops only the listing; kills already handed to ProcessKiller keep calling
        // back, and the mView checks absorb them.
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }
}
