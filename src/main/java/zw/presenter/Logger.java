/*
 * Loads installed apps for one of four tabs through an Rx pipeline, records each one in the
 * app-detail table and hands the sorted list to the view. Every entry point goes through load,
 * which cancels the previous request. For tabs 2 and 3 it shows the permission view instead when
 * PermissionHelper.isBackgroundRestricted is true; otherwise it runs readApps, which filters,
 * fills and sorts AppDetail rows using sizeOf and, for tab 3, usage stats.
 */
package zw.presenter;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;

import com.d.database.dao.AppDetailDao;
import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.permission.PermissionHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import zw.contract.TaskListener;
import zw.mvp.BasePresenter;
import zw.schedulers.RxSchedulers;

/**
 * 应用管理：按标签读取已安装的应用（0 全部，1 系统，2 占用空间，3 最近使用），并记入应用详情表。
 * 占用空间和最近使用需要使用情况访问权限，没有时让界面显示申请权限的视图。
 */
public class Logger extends BasePresenter<TaskListener> {
    /**
     * One year in milliseconds; the L keeps the product in long arithmetic, since 31,536,000,000
     * would overflow an int.
     */
    private static final long RECENT_RANGE = 365L * 24 * 60 * 60 * 1000;

    private final Context context;
    /**
     * Subscription of the latest load, disposed by release before a new one starts so an older
     * result cannot replace a newer tab's list.
     */
    private Disposable task;

    public Logger(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadTab(int index) {
        // Any index other than 1, 2 or 3, negatives included, loads tab 0.
        switch (index) {
            case 1:
                loadSystemApps();
                break;
            case 2:
                loadSpaceApps();
                break;
            case 3:
                loadRecentApps();
                break;
            default:
                loadAllApps();
                break;
        }
    }

    /** 没有使用情况访问权限时的列表：全部应用 */
    public void loadAppList() {
        loadAllApps();
    }

    public void loadAllApps() {
        load(0);
    }

    public void loadSystemApps() {
        load(1);
    }

    public void loadSpaceApps() {
        load(2);
    }

    public void loadRecentApps() {
        load(3);
    }

    public void release() {
        if (task != null) {
            task.dispose();
        }
    }

    private void load(int tab) {
        release();
        if (view == null) {
            return;
        }
        // Only the size and recent tabs depend on this check; tabs 0 and 1 load either way.
        if (tab >= 2 && PermissionHelper.isBackgroundRestricted(context)) {
            view.showPermView();
            return;
        }
        view.hidePermView();
        view.showProgress();
        task = Observable.fromCallable(() -> readApps(tab))
                .compose(RxSchedulers.ioToMain())
                .subscribe(list -> {
                    if (view != null) {
                        view.showList(list);
                    }
                }, e -> {
                    if (view != null) {
                        view.showList(new ArrayList<>());
                    }
                });
    }

    private List<AppDetail> readApps(int tab) {
        PackageManager pm = context.getPackageManager();
        // Checked again on the worker; it picks the size source for every tab and whether usage
        // stats are read.
        boolean usage = !PermissionHelper.isBackgroundRestricted(context);
        Map<String, UsageStats> usageStats = null;
        if (usage && tab == 3) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Aggregated per package over the last year; packages missing from the map get a
            // last-used time of 0 below.
            usageStats = usm.queryAndAggregateUsageStats(now - RECENT_RANGE, now);
        }
        AppDetailDao dao = ExpressDatabase.getInstance(context).getAppDetailDao();
        List<AppDetail> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Keeps system apps only on tab 1 and non-system apps on every other tab: on tab 0 a
            // system app gives true != false and is skipped.
            if (system != (tab == 1)) {
                continue;
            }
            AppDetail detail = new AppDetail();
            detail.setPkgName(info.packageName);
            detail.setAppName(pm.getApplicationLabel(app).toString());
            detail.setIsSystem(system);
            detail.setInstallTime(info.firstInstallTime);
            detail.setSize(sizeOf(app, usage));
            if (usageStats != null) {
                UsageStats stats = usageStats.get(info.packageName);
                detail.setLastUsedTime(stats == null ? 0 : stats.getLastTimeUsed());
            }
            // Each listed app is inserted as it is read, before sorting.
            dao.insert(detail);
            list.add(detail);
        }
        // Descending in every tab: largest size for tab 2, latest use for tab 3 (apps without
        // stats, at 0, end up last), latest install otherwise.
        Comparator<AppDetail> order;
        if (tab == 2) {
            order = (a, b) -> Long.compare(b.getSize(), a.getSize());
        } else if (tab == 3) {
            order = (a, b) -> Long.compare(b.getLastUsedTime(), a.getLastUsedTime());
        } else {
            order = (a, b) -> Long.compare(b.getInstallTime(), a.getInstallTime());
        }
        Collections.sort(list, order);
        return list;
    }

    /** 有权限时取应用、数据和缓存的总大小，否则取安装包大小 */
    private long sizeOf(ApplicationInfo app, boolean usage) {
        // Any failure of the storage-stats query falls back to the APK file length, and a null
        // sourceDir gives 0; with access, 40 MB app plus 10 MB data plus 5 MB cache gives 55 MB.
        if (usage) {
            try {
                StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = ssm.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle());
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (Exception ignored) {
            }
        }
        return app.sourceDir == null ? 0 : new File(app.sourceDir).length();
    }
}
