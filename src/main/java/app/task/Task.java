/*
 * Runs callables on one shared cached thread pool and logs any Exception or Error before
 * rethrowing it.
 */
package app.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 在后台线程执行任务
 */
public final class Task {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private Task() {
    }

    public static <T> Future<T> execute(Callable<T> callable) {
        // Because the wrapper rethrows, the returned Future still completes exceptionally, and
        // Future.get reports the failure as an ExecutionException.
        return EXECUTOR.submit(() -> {
            try {
                return callable.call();
            } catch (Exception | Error e) {
                Log.w("Task", e);
                throw e;
            }
        });
    }
}
