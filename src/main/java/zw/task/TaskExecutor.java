/*
 * Runs background work on a shared thread pool that is created on first use, and also holds a
 * Handler bound to the main looper.
 */
package zw.task;

import android.os.Handler;
import android.os.Looper;

import com.privitro.sdk.PriviTroSdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static ThreadPoolExecutor executor;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        // submit wraps the task in a Future that is discarded, so an exception thrown by the task
        // is kept there and not reported.
        getExecutor().submit(runnable);
    }

    // lazily created pool whose core threads time out when idle
    private static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (PriviTroSdk.class) {
                if (executor == null) {
                    // Core and maximum sizes are both 5, so extra tasks wait in the unbounded
                    // queue instead of adding threads.
                    executor = new ThreadPoolExecutor(5, 5, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

}
