package zw.apkscan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.b.common.util.ApkInstaller;
import com.privitro.InstallRemind;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import ad.report.AppContext;

/**
 * The APK-install reminder of the home page: looks in the download folder for APK files whose app
 * is not installed and asks the listener to remind the user of the newest one. A reminded file
 * that the user installed or closed is not reminded again.
 */
public class ApkScanHelper {

    public interface ScanListener {
        void remind(@NonNull InstallRemind.RemindInfo remind);
    }

    private static final String PREFS = "apk_install_remind";
    private static final String KEY_HANDLED = "handled";
    /** Scans asked for (e.g. on every touch) more often than this are skipped. */
    private static final long MIN_SCAN_INTERVAL = 10_000L;

    private final ScanListener listener;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean started;
    private volatile boolean scanning;
    private volatile boolean reminding;
    private long lastScanTime = -MIN_SCAN_INTERVAL;

    public ApkScanHelper(ScanListener listener) {
        this.listener = listener;
        this.context = AppContext.context;
    }

    public void start() {
        started = true;
        scanApks();
    }

    public void stop() {
        started = false;
    }

    public void scanApks() {
        long now = SystemClock.elapsedRealtime();
        if (!started || scanning || reminding || now - lastScanTime < MIN_SCAN_INTERVAL) {
            return;
        }
        lastScanTime = now;
        scanning = true;
        new Thread(() -> {
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File[] files = dir == null ? null : dir.listFiles((d, name) -> name.toLowerCase().endsWith(".apk"));
                if (files == null) {
                    return;
                }
                Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
                for (File file : files) {
                    if (check(file)) {
                        return;
                    }
                }
            } finally {
                scanning = false;
            }
        }).start();
    }

    /** An APK file was just downloaded or found: remind of it if its app is not installed. */
    public void handleApkPath(String path) {
        if (path == null || !started || reminding) {
            return;
        }
        new Thread(() -> check(new File(path))).start();
    }

    public void markRemindHandled(InstallRemind.RemindInfo info) {
        reminding = false;
        if (info == null || info.getApkPath() == null) {
            return;
        }
        Set<String> handled = new HashSet<>(prefs().getStringSet(KEY_HANDLED, new HashSet<>()));
        handled.add(info.getApkPath());
        prefs().edit().putStringSet(KEY_HANDLED, handled).apply();
    }

    /** Reminds of file if it is an APK of an app not installed and not handled; true if it did. */
    private synchronized boolean check(File file) {
        if (reminding || !file.isFile() || !file.getName().toLowerCase().endsWith(".apk")) {
            return false;
        }
        String path = file.getAbsolutePath();
        if (prefs().getStringSet(KEY_HANDLED, new HashSet<>()).contains(path)) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
        if (info == null || ApkInstaller.isInstalled(info.packageName)) {
            return false;
        }
        reminding = true;
        final InstallRemind.RemindInfo remind = new InstallRemind.RemindInfo(path, info.packageName);
        mainHandler.post(() -> {
            if (started) {
                listener.remind(remind);
            } else {
                reminding = false;
            }
        });
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
