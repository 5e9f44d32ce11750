/*
 * Sends the user to the system uninstall screen for an app and returns the outcome to the calling
 * activity's onActivityResult under the given request code. A file path is first turned into a
 * package name by packageOf. It tries the package declared inside an archive file, then the
 * installed app whose APK sits at that exact path, then falls back to the path string itself. No
 * other method here calls checkFileExists or isAppInstalled.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 卸载应用并等待结果（startActivityForResult）
 */
public class ResultLauncher {

    /** 卸载应用 pkg，结果回到 requestCode */
    public static void startUninstall(Activity activity, String pkg, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg));
        // Asks the uninstaller to report the outcome in the result code delivered to
        // onActivityResult.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 卸载安装包文件 path 所属的应用；path 不是安装包时按包名处理 */
    public static void launchUninstall(Activity activity, String path, int requestCode) {
        startUninstall(activity, packageOf(activity, path), requestCode);
    }

    /** 处理病毒文件：卸载其所属应用 */
    public static void launch(Activity activity, String filePath, int requestCode) {
        launchUninstall(activity, filePath, requestCode);
    }

    public static boolean checkFileExists(Context context, String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String packageOf(Context context, String path) {
        // isFile is false for directories and missing paths, so such input skips both lookups and
        // is used as a package name, e.g. "com.example.app" comes back unchanged.
        if (path != null && new File(path).isFile()) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info != null) {
                return info.packageName;
            }
            // an installed app's own APK
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                if (path.equals(app.sourceDir)) {
                    return app.packageName;
                }
            }
        }
        return path;
    }
}
