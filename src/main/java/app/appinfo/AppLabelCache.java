/*
 * Looks up an app's visible label through PackageManager and keeps it in a static map, so later
 * calls for the same package skip the PackageManager query.
 */
package app.appinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class AppLabelCache {
    private static final Map<String, String> labelCache = new HashMap<>();

    public static String getAppLabel(PackageManager packageManager, String packageName) {
        if (labelCache.containsKey(packageName)) {
            return labelCache.get(packageName);
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            // The cache key is the name PackageInfo reports, so a later call hits the cache only
            // when its argument equals that name.
            labelCache.put(packageInfo.packageName, label);
            return label;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package falls back to its own name and is not cached, so every such call
            // queries PackageManager again.
            return packageName;
        }
    }
}
