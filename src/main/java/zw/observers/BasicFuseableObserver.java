package zw.observers;

import zw.core.ListObserver;
import io.reactivex.disposables.Disposable;
import zw.exceptions.Logger;
import zw.fuseable.Fuseable;
import zw.fuseable.FuseableQueue;
import io.reactivex.internal.disposables.DisposableHelper;
import zw.plugins.ErrorPlugins;

/**
 * Fuseable observer base class with standard implementations of the interface methods.
 *
 */
public abstract class BasicFuseableObserver<T, R> implements ListObserver<T>, FuseableQueue<R> {

    protected final ListObserver<? super R> downstream;

    protected Disposable upstream;

    protected FuseableQueue<T> queue;

    protected boolean done;

    protected int sourceMode;

    public BasicFuseableObserver(ListObserver<? super R> actual) {
        this.downstream = actual;
    }

    /**
     * Requests the given fusion mode from the upstream queue unless bit 4 of the
     * mode is set, and stores a granted non-zero mode in sourceMode.
     * Returns the granted mode, or 0 when no fusion happened.
     * 
     */
    protected final int requestUpstreamFusion(int mode) {
        Fuseable qs = queue;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof FuseableQueue) {
                queue = (FuseableQueue<T>)d;
            }

            if (beforeDownstream()) {

                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }

    /**
     * Runs before the downstream.onSubscribe() call and
     * returning false will skip the call.
     * 
     */
    protected boolean beforeDownstream() {
        return true;
    }

    /**
     * Runs after the downstream.onSubscribe() call
     */
    protected void afterDownstream() {

    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    /**
     * Call when a fatal error needs to be signalled.
     * 
     */
    protected final void fail(Throwable t) {
        Logger.logError(t);
        upstream.dispose();
        onError(t);
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
