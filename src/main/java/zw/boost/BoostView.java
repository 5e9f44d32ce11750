package zw.boost;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

/**
 * 手机加速界面。
 */
public interface BoostView {

    /** 已停止 size 个（共 total 个），percent 为进度 0–100；processInfo 为刚停止的应用，没有时为 null */
    void onScan(float percent, int size, RunningAppProcessInfo processInfo, int total);

    void onBoostCompleted();
}
