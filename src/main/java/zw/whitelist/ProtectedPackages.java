/*
 * Decides which packages are protected: a null name, the default home app, the default input
 * method, or any app flagged system or persistent. The home app and input method are read once, in
 * the constructor, from AppContext.context. An instance therefore does not see later changes to
 * either setting.
 */
package zw.whitelist;

import ad.report.AppContext;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;


/**
 * 不可停止的应用：系统应用、当前桌面、当前输入法。
 */
public class ProtectedPackages {

    private final PackageManager pm;
    private final String launcher;
    private final String inputMethod;

    public ProtectedPackages() {
        Context context = AppContext.context;
        pm = context.getPackageManager();
        ResolveInfo home = pm.resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        // With no home activity resolved, or no activityInfo on it, launcher stays null and no
        // package is protected by that check.
        launcher = home == null || home.activityInfo == null ? null : home.activityInfo.packageName;
        String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting holds a flattened component such as pkg/.Service. unflattenFromString turns
        // it into a component, or gives null if it cannot parse it, and only the package part is
        // kept.
        ComponentName imeName = ime == null ? null : ComponentName.unflattenFromString(ime);
        inputMethod = imeName == null ? null : imeName.getPackageName();
    }

    public boolean isProtected(String packageName) {
        if (packageName == null || packageName.equals(launcher) || packageName.equals(inputMethod)) {
            return true;
        }
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // Either flag is enough: FLAG_SYSTEM marks preinstalled apps and FLAG_PERSISTENT marks
            // apps the system keeps running.
            return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_PERSISTENT)) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package is not protected.
            return false;
        }
    }
}
