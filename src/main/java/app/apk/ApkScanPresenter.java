/*
 * Presents APK files found by a prior scan and deletes the ones the user picks, doing the file
 * work on background tasks and handing results to the attached ApkListView on a Handler.
 * loadApkList reads the first scan group from ApkDataManager, turns each entry's first path into
 * an ApkFileBean, and splits the beans by whether the package is installed. deleteApkFiles removes
 * the selected files and shrinks the caller's list to the beans whose files were kept. Both
 * methods check mUIView on the handler thread, so a detached view gets nothing.
 */
package app.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.b.common.util.TimeUtils;
import com.b.common.util.ApkInstaller;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.v.junk.bean.mireria.ApkFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.clean.task.ApkListView;
import app.clean.task.CleanTask;
import zw.junk.ApkEntry;
import zw.junk.ApkEntryWithPaths;
import app.task.Task;
import zw.data.ApkDataManager;
import app.base.BasePresenter;
import zw.group.ScanGroup;

public class ApkScanPresenter extends BasePresenter<ApkListView> implements CleanTask {

    /**
     * Built with the no-argument Handler constructor, so results are posted to the Looper of the
     * thread that constructs the presenter.
     */
    private final Handler mainHandler;
    private final PackageManager packageManager;

    public ApkScanPresenter() {
        mainHandler = new Handler();
        packageManager = AppProxy.getContext().getPackageManager();
    }

    public void loadApkList() {
        Task.execute(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Only the first returned group is read and cast to ScanGroup, so a group of
                // another type there throws ClassCastException inside the task.
                List<zw.junk.BasePresenter> dataList = ApkDataManager.getInstance().getJunkGroups(16);
                final List<ApkFileBean> installedApks = new ArrayList<>();
                final List<ApkFileBean> notInstalledApks = new ArrayList<>();
                // On a null or empty result the task returns before posting, so showApkList is not
                // called at all.
                if (dataList == null || dataList.size() <= 0) {
                    return null;
                }
                ScanGroup scanGroup = (ScanGroup) dataList.get(0);
                if (scanGroup.getEntries() != null && scanGroup.getEntries().size() > 0) {
                    for (ApkEntry apkEntry : scanGroup.getEntries()) {
                        // Every entry must be an ApkEntryWithPaths. Only the first path of each
                        // entry is parsed, and entries without paths are skipped.
                        ApkEntryWithPaths entry = (ApkEntryWithPaths) apkEntry;
                        if (entry.getPaths() != null && entry.getPaths().size() > 0) {
                            try {
                                //这里PackageManager有可能返回null
                                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(entry.getPaths().get(0), PackageManager.GET_ACTIVITIES);
                                if (packageInfo != null) {
                                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                    // Pointing both source directories at the archive path lets
                                    // loadLabel and loadIcon read resources from a file that is
                                    // not installed.
                                    applicationInfo.sourceDir = entry.getPaths().get(0);
                                    applicationInfo.publicSourceDir = entry.getPaths().get(0);
                                    ApkFileBean apkFileBean = new ApkFileBean();
                                    apkFileBean.setAppName(applicationInfo.loadLabel(packageManager).toString());
                                    apkFileBean.setSize(apkEntry.getSize());
                                    apkFileBean.setIcon(applicationInfo.loadIcon(packageManager));
                                    apkFileBean.setPath(entry.getPaths().get(0));
                                    apkFileBean.setPackageName(applicationInfo.packageName);
                                    apkFileBean.setVersionName(packageInfo.versionName);
                                    // File.lastModified gives 0 when the file is gone, so a
                                    // vanished file still gets a formatted time.
                                    apkFileBean.setModifiedTime(TimeUtils.formatTime(new File(entry.getPaths().get(0)).lastModified()));
                                    // For example, an archive whose package is already on the
                                    // device goes to installedApks, and a fresh download goes to
                                    // notInstalledApks.
                                    if (ApkInstaller.isAppInstalled(applicationInfo.packageName)) {
                                        apkFileBean.setInstalled(true);
                                        installedApks.add(apkFileBean);
                                    } else {
                                        apkFileBean.setInstalled(false);
                                        notInstalledApks.add(apkFileBean);
                                    }
                                } else {
                                    //特殊情况下会拿不到packageInfo
                                    ApkFileBean apkFileBean = new ApkFileBean();
                                    // The fallback bean has the scan entry's name but no icon,
                                    // package name or version, and it always counts as not
                                    // installed.
                                    apkFileBean.setAppName(apkEntry.getName());
                                    apkFileBean.setSize(apkEntry.getSize());
                                    apkFileBean.setPath(entry.getPaths().get(0));
                                    apkFileBean.setModifiedTime(TimeUtils.formatTime(new File(entry.getPaths().get(0)).lastModified()));
                                    notInstalledApks.add(apkFileBean);
                                }
                            } catch (OutOfMemoryError e) {
                                //这种情况直接判定这个apk有问题，直接不显示
                            }
                        }
                    }
                }
                // Both lists are fully built before posting and not touched afterwards, so the UI
                // thread reads finished data.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mUIView == null) return;
                        mUIView.showApkList(installedApks, notInstalledApks);
                    }
                });
                return null;
            }
        });
    }

    public void deleteApkFiles(final List<ApkFileBean> apkFiles) {
        Task.execute(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The iterator removes from the caller's list on the worker thread, so the list
                // must support Iterator.remove and must not be changed elsewhere meanwhile.
                Iterator<ApkFileBean> iterator = apkFiles.iterator();
                while (iterator.hasNext()) {
                    ApkFileBean fileBean = iterator.next();
                    File apkFile = new File(fileBean.getPath());
                    // Missing or unselected files are left in the list untouched. A failed delete
                    // also keeps its bean.
                    if (apkFile.exists() && fileBean.isSelected()) {
                        if (apkFile.delete()) {
                            iterator.remove();
                        }
                    }
                }
                // Unlike loadApkList, this posts to the main Looper, whatever thread built the
                // presenter.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mUIView == null) {
                            return;
                        }
                        // deleteSuccess is sent even when no file was deleted, so the caller must
                        // inspect the list to learn what went.
                        mUIView.deleteSuccess();
                    }
                });
                return null;
            }
        });
    }
}
