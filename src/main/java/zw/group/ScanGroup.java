/*
 * Junk group of APK files found in storage, tagged with the APK type.
 */
package zw.group;

import zw.data.ApkDataManager;
import zw.junk.BasePresenter;

/**
 * 存储中找到的 APK 文件
 */
public class ScanGroup extends BasePresenter {
    public ScanGroup() {
        super(ApkDataManager.TYPE_APK);
    }
}
