package zw.notify;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.config.ResultCodes;
import scheduler.PromptScheduler;
import zw.adrecord.AdRecord;

/**
 * Prompts about an installed or updated app: a little after the package event the prompt is
 * queued in the {@link PromptScheduler} (whose plan decides whether and when it shows). The
 * install prompt of a package that is removed meanwhile is cancelled.
 */
public final class PackageNotifier {

    public static final PackageNotifier instance = new PackageNotifier();
    private static final long DELAY = TimeUnit.SECONDS.toMillis(10);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> installTasks = new ConcurrentHashMap<>();

    private PackageNotifier() {
    }

    public void scheduleUpdateTask(String packageName) {
        handler.postDelayed(() -> enqueue(ResultCodes.APP_UPDATED, packageName), DELAY);
    }

    public void scheduleInstallTask(String packageName) {
        cancelInstallTask(packageName);
        Runnable task = () -> {
            installTasks.remove(packageName);
            enqueue(ResultCodes.APP_INSTALLED, packageName);
        };
        installTasks.put(packageName, task);
        handler.postDelayed(task, DELAY);
    }

    public void cancelInstallTask(String packageName) {
        Runnable task = installTasks.remove(packageName);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    private static void enqueue(int type, String packageName) {
        AdRecord<Intent> record = new AdRecord<>();
        record.setType(type);
        record.setPayload(new Intent().setPackage(packageName));
        PromptScheduler.getInstance().add(record);
    }
}
