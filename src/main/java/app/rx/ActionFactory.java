/*
 * Builds Disposable wrappers around Runnable or ThrowingRunnable tasks and rejects null arguments
 * before wrapping them.
 */
package app.rx;

import app.internal.ObjectChecks;
import app.internal.SchedulerHolder;
import zw.functions.ThrowingRunnable;
import app.disposables.TrampolineScheduler;

public final class ActionFactory {

    /**
     * Goes through fromRunnable, so each call yields a new RunnableCompletable.
     */
    public static Disposable defaultScheduler() {
        return fromRunnable(SchedulerHolder.DEFAULT_RUNNABLE);
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static Disposable trampolineScheduler() {
        return TrampolineScheduler.INSTANCE;
    }

    public static Disposable fromRunnable(Runnable run) {
        ObjectChecks.requireNonNull(run, "run is null");
        return new RunnableCompletable(run);
    }

    /**
     * Unlike fromRunnable, the task may throw checked exceptions, which RunnableAction handles.
     */
    public static Disposable fromAction(ThrowingRunnable run) {
        ObjectChecks.requireNonNull(run, "run is null");
        return new RunnableAction(run);
    }

}
