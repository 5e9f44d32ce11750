/*
 * Keeps a process-wide cache from package name to app label, which init fills from installed
 * non-system packages other than this app. init also seeds the notification white list in the
 * database: each such package not yet listed is inserted with its check flag set. Single lookups
 * without the cache go straight to the package manager. getVirusMap returns a copy of the cache,
 * so it stays empty until init or cacheLabel has run.
 */
package com.a.appinfos;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;
import com.d.database.entity.NotificationWhiteList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ad.report.AppContext;

/**
 * 已安装应用的信息：应用名缓存、病毒扫描的应用表（包名 -> 应用名），通知整理的应用名单。
 */
public class AppInfoUtils {

    private static final AppInfoUtils INSTANCE = new AppInfoUtils();

    /**
     * ConcurrentHashMap rejects null keys and values, which is why cacheLabel drops nulls before
     * putting.
     */
    private final Map<String, String> labels = new ConcurrentHashMap<>();

    public static AppInfoUtils getInstance() {
        return INSTANCE;
    }

    public static String getAppName(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed is labelled with its own package name.
            return packageName;
        }
    }

    /** 读取已安装的第三方应用；新装的应用加入通知整理名单（默认整理） */
    public void init() {
        PackageManager pm = AppContext.context.getPackageManager();
        ExpressDatabase db = ExpressDatabase.getInstance(AppContext.context);
        Set<String> known = new HashSet<>();
        // blockingFirst blocks the calling thread until the DAO's stream emits. The rows become a
        // set so each installed package is checked in constant time.
        for (NotificationWhiteList item : db.getWhiteListDao().getAll().blockingFirst()) {
            known.add(item.getPackageName());
        }
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Skips packages without application info, system apps and this app itself.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(AppContext.context.getPackageName())) {
                continue;
            }
            cacheLabel(info.packageName, pm.getApplicationLabel(app).toString());
            // Only packages missing from the white list are inserted, so existing rows keep their
            // check value on later calls.
            if (!known.contains(info.packageName)) {
                db.getWhiteListDao().insertAll(getWhiteList(pm, info.packageName));
            }
        }
    }

    public NotificationWhiteList getWhiteList(PackageManager pm, String packageName) {
        NotificationWhiteList item = new NotificationWhiteList();
        item.setPackageName(packageName);
        item.setAppName(getAppName(pm, packageName));
        item.setCheck(true);
        return item;
    }

    public static AppDetail getAppDetail(PackageManager pm, String packageName) {
        AppDetail detail = new AppDetail();
        detail.setPkgName(packageName);
        detail.setAppName(getAppName(pm, packageName));
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            // If the package is missing, isSystem keeps its default, and the app name is already
            // the package name.
            detail.setIsSystem((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return detail;
    }

    public void cacheLabel(String packageName, String label) {
        if (packageName != null && label != null) {
            labels.put(packageName, label);
        }
    }

    public String getLabel(String packageName) {
        String label = labels.get(packageName);
        // On a cache miss the package manager is asked on every call, and the result is not
        // stored.
        return label != null ? label : getAppName(AppContext.context.getPackageManager(), packageName);
    }

    /** 病毒扫描要逐个检查的应用：包名 -> 应用名 */
    public Map<String, String> getVirusMap() {
        return new HashMap<>(labels);
    }
}
