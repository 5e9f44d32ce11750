/*
 * Serves the cool view through LocationRepository. startScan builds the CPU-mode list of running
 * apps off the main thread. On the main thread, cool shows that list and then hands it to
 * ProcessKiller. Each kill posts a bare onCool tick to the main thread. A listing error cools an
 * empty list.
 */
package zw.presenter;

import android.content.Context;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.Collections;
import java.util.List;

import app.location.source.CoolView;
import app.location.source.LocationRepository;
import app.process.kill.ProcessKiller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import zw.base.BasePresenter;
import zw.callback.ResultCallback;
import zw.process.ProcessLister;
import zw.schedulers.RxSchedulers;

/**
 * CPU 降温：列出运行中的应用（onScanCompleted），逐个停止（onCool），停完后 coolCompleted。
 */
public class CpuCoolerPresenter extends BasePresenter<CoolView> implements LocationRepository {

    /**
     * Mode value 1 given to ProcessLister.
     */
    static final int MODE_CPU = 1;

    private final Context context;
    private Disposable disposable;

    public CpuCoolerPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScan() {
        disposable = new ProcessLister(context, MODE_CPU).observeRunningApps(context)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::cool, e -> cool(Collections.emptyList()));
    }

    private void cool(List<RunningAppProcessInfo> processes) {
        // Without a view the list is dropped: nothing is shown and nothing is killed.
        if (mView == null) {
            return;
        }
        // The whole list reaches the view before any kill starts.
        mView.onScanCompleted(processes);
        ProcessKiller.create(context).killProcesses(processes, new ResultCallback<RunningAppProcessInfo>() {
            @Override
            public void onItemKilled(RunningAppProcessInfo item) {
                // Posted to the main thread; onCool receives neither the item nor a count.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    if (mView != null) {
                        mView.onCool();
                    }
                });
            }

            @Override
            public void onComplete() {
                // Called directly, not posted, so it can arrive before onCool calls still queued
                // on the main thread.
                if (mView != null) {
                    mView.coolCompleted();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Disposing stops a pending listing from calling cool after detach; kills already started
        // are handled by the mView checks.
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }
}
