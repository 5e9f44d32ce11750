package zw.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.io.File;
import java.util.List;

import zw.process.ProcessStatsSource;

/**
 * The phone readings the alert notifications check: cache (junk) size, memory use, running apps
 * and temperature.
 */
public class CacheSizeCalculator {

    private final ProcessStatsSource processSource = new ProcessStatsSource();

    private static Context context() {
        return AppProxy.getContext();
    }

    /** Bytes of the apps' cache folders this app can read (its own and those under Android/data). */
    public long getCacheSize() {
        Context context = context();
        long size = sizeOf(context.getCacheDir());
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        File[] apps = data.listFiles();
        if (apps != null) {
            for (File app : apps) {
                size += sizeOf(new File(app, "cache"));
            }
        }
        return size;
    }

    public long getTotalSize() {
        return getCacheSize();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Used memory as a ratio 0-1. */
    public float getMemoryUsageRatio(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0f;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0f;
        }
        return (float) (info.totalMem - info.availMem) / info.totalMem;
    }

    public float calculate(Context context) {
        return getMemoryUsageRatio(context);
    }

    /** Used memory in percent. */
    public int getMemoryPercent() {
        return (int) (getMemoryUsageRatio(context()) * 100);
    }

    private List<RunningAppProcessInfo> runningApps() {
        return processSource.getRunningApps(context());
    }

    public int getRunningAppCount() {
        List<RunningAppProcessInfo> apps = runningApps();
        return apps == null ? 0 : apps.size();
    }

    /** Apps running in the background and so using the battery. */
    public int getBatteryConsumption() {
        return getRunningAppCount();
    }

    /** The running app using the most memory, or null. */
    public RunningAppProcessInfo getTopMemoryProcess() {
        RunningAppProcessInfo top = null;
        List<RunningAppProcessInfo> apps = runningApps();
        if (apps != null) {
            for (RunningAppProcessInfo app : apps) {
                if (top == null || app.z2z2ZŦz2z2ZৃŦ > top.z2z2ZŦz2z2ZৃŦ) {
                    top = app;
                }
            }
        }
        return top;
    }

    /** The battery temperature in °C (the sticky battery broadcast), 0 when unknown. */
    public int getTemperature() {
        Intent battery = context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }

    public int getCpuTemperature() {
        return getTemperature();
    }
}
