package zw.antivirus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.b.common.util.FileHashUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import virus.model.VirusInfoItem;

/** Scans an installed app: the MD5 of its APK is looked up in the {@link VirusEngine}. */
public final class VirusScanner {

    private VirusScanner() {
    }

    public static void init(Context context) {
        if (!VirusEngine.isInitialized()) {
            VirusEngine.init();
        }
    }

    /** True when the app's APK matches a known bad signature. */
    public static boolean scan(Context context, String packageName) {
        return check(context, packageName) != null;
    }

    /** The flagged app, or null when the app is clean or not installed. */
    public static VirusInfoItem check(Context context, String packageName) {
        init(context);
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info.applicationInfo == null || info.applicationInfo.sourceDir == null) {
                return null;
            }
            String path = info.applicationInfo.sourceDir;
            String md5;
            try (InputStream in = new FileInputStream(path)) {
                md5 = FileHashUtils.computeMd5(in);
            }
            String virusName = VirusEngine.getVirusName(md5);
            if (virusName == null) {
                return null;
            }
            return new VirusInfoItem(packageName, pm.getApplicationLabel(info.applicationInfo).toString(),
                    path, info.firstInstallTime, virusName, virusName, md5);
        } catch (PackageManager.NameNotFoundException | IOException e) {
            return null;
        }
    }
}
