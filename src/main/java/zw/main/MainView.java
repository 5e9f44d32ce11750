package zw.main;

import com.cc.base.BaseView;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import java.util.List;

/**
 * 首页（清理面板）界面。
 */
public interface MainView extends BaseView {

    /** 正在耗电的应用（用于省电提示） */
    void displayDrainingApps(List<RunningAppProcessInfo> processList);
}
