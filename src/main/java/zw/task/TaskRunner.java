/*
 * Runs submitted callables one at a time, in submission order, on a single thread named
 * TaskRunner, and returns a Future for each.
 */
package zw.task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs start-up work off the calling thread, one task after another. */
public final class TaskRunner {

    /**
     * The thread is a daemon, so queued work does not keep the JVM alive by itself.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    private TaskRunner() {
    }

    public static <T> Future<T> execute(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
