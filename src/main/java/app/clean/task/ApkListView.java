/*
 * View contract for the APK list: the two groups, an empty state and a delete result.
 */
package app.clean.task;

import com.v.junk.bean.mireria.ApkFileBean;

import java.util.List;

/**
 * APK 列表界面：已安装 / 未安装两组
 */
public interface ApkListView {
    void showApkList(List<ApkFileBean> installed, List<ApkFileBean> notInstalled);

    void showNoDataView();

    void deleteSuccess();
}
