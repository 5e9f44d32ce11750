package zw.antivirus;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.b.common.util.FileHashUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Scans an installed app: the MD5 of its APK is looked up in the {@link VirusEngine}. */
public final class VirusScanner {

    private static final Set<String> FOUND = Collections.synchronizedSet(new HashSet<>());

    private VirusScanner() {
    }

    public static void init(Context context) {
        if (!VirusEngine.isInitialized()) {
            VirusEngine.init();
        }
    }

    /** True when the app's APK matches a known bad signature; found apps are kept in {@link #getFound()}. */
    public static boolean scan(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info.sourceDir == null) {
                return false;
            }
            String md5;
            try (InputStream in = new FileInputStream(info.sourceDir)) {
                md5 = FileHashUtils.computeMd5(in);
            }
            if (VirusEngine.isMalicious(md5)) {
                FOUND.add(packageName);
                return true;
            }
            FOUND.remove(packageName);
        } catch (PackageManager.NameNotFoundException | IOException e) {
            FOUND.remove(packageName);
        }
        return false;
    }

    public static Set<String> getFound() {
        return new HashSet<>(FOUND);
    }
}
