/*
 * A minimal task chain. callInBackground runs the callable on a shared cached thread pool and
 * completes the task whether the callable returns or throws. continueWith runs the continuation on
 * the given executor once the task is complete, or schedules it at once if the task is already
 * complete. The callable's result is dropped, so a continuation learns only that the task
 * finished. Each continueWith returns a new task, completed after its continuation has run, so
 * calls can be chained.
 */
package zw.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务：{@link #callInBackground} 在后台线程执行，{@link #continueWith} 在任务结束后
 * 于给定的 Executor 上接着执行。{@link #EXECUTOR} 为主线程。
 */
public class Task<T> {

    /**
     * Posts each command to a handler on the main looper, so continuations given this executor run
     * on the main thread.
     */
    public static final Executor EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private boolean completed;
    private final List<Runnable> continuations = new ArrayList<>();

    public static <T> Task<T> callInBackground(final Callable<T> callable) {
        final Task<T> task = new Task<>();
        BACKGROUND.execute(() -> {
            try {
                callable.call();
            } catch (Exception ignore) {
            }
            // Exceptions are swallowed before this point, so the task is always marked complete
            // and no continuation is left waiting.
            task.complete();
        });
        return task;
    }

    public <R> Task<R> continueWith(final TaskContinuation<T, R> continuation, final Executor executor) {
        final Task<R> next = new Task<>();
        Runnable run = () -> executor.execute(() -> {
            try {
                continuation.then(Task.this);
            } catch (Exception ignore) {
            }
            next.complete();
        });
        // The check and the add share the lock that complete takes. A continuation is therefore
        // either queued before complete copies the queue, or sees completed and is scheduled right
        // away.
        synchronized (this) {
            if (!completed) {
                continuations.add(run);
                return next;
            }
        }
        run.run();
        return next;
    }

    private void complete() {
        List<Runnable> pending;
        synchronized (this) {
            this.completed = true;
            // The queue is copied and cleared under the lock and then run outside it. Each
            // continuation runs once, and no executor is called while the lock is held.
            pending = new ArrayList<>(continuations);
            continuations.clear();
        }
        for (Runnable run : pending) {
            run.run();
        }
    }
}
