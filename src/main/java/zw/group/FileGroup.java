/*
 * Junk group for cache folders in app data directories, tagged with the app-data type.
 */
package zw.group;

import zw.data.ApkDataManager;
import zw.junk.BasePresenter;

/**
 * 应用数据目录下的缓存文件夹
 */
public class FileGroup extends BasePresenter {
    public FileGroup() {
        super(ApkDataManager.TYPE_APP_DATA);
    }
}
