package zw.batterysaver;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

/**
 * 省电界面。
 */
public interface BatterySaverView {

    void displayDrainingApps(List<RunningAppProcessInfo> apps);

    /** 已停止 elapsedCount 个（共 totalCount 个），process 为刚停止的应用 */
    void onDrain(int elapsedCount, int totalCount, RunningAppProcessInfo process);

    void onKillCompleted();
}
