/*
 * View contract for the CPU cooling screen: the scanned running processes, each app that was
 * stopped, and the end of cooling.
 */
package app.location.source;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

/**
 * CPU 降温界面（Presenter 契约为 {@link LocationRepository}）。
 */
public interface CoolView {

    void onScanCompleted(List<RunningAppProcessInfo> runningAppProcessInfos);

    /** 停止了一个应用 */
    void onCool();

    void coolCompleted();
}
