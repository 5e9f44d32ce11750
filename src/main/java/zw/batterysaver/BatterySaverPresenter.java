package zw.batterysaver;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

import zw.base.BaseView;

/**
 * 省电：找出耗电（运行中）的应用，再逐个停止。
 */
public interface BatterySaverPresenter extends BaseView<BatterySaverView> {

    void startScan();

    void handleDrainingApps(List<RunningAppProcessInfo> apps);
}
