/*
 * Screen callbacks for app management, including showing and hiding the usage-access permission
 * view.
 */
package zw.contract;

import com.d.database.entity.AppDetail;

import java.util.List;

/**
 * 应用管理界面
 */
public interface TaskListener {
    void showProgress();

    void showList(List<AppDetail> appList);

    /** 没有使用情况访问权限时，显示申请权限的视图 */
    void showPermView();

    void hidePermView();
}
