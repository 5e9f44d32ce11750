/*
 * Sends a Single's one result or error to one of two callbacks. The inherited AtomicReference
 * holds the upstream Disposable and also serves as the disposed flag. A terminal signal marks it
 * disposed before the callback runs, and callback failures are logged and sent to the global error
 * hook.
 */
package zw.observers;

import java.util.concurrent.atomic.AtomicReference;

import zw.core.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import zw.exceptions.Logger;
import zw.functions.ThrowingConsumer;
import io.reactivex.internal.disposables.DisposableHelper;
import zw.plugins.ErrorPlugins;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {

    final ThrowingConsumer<? super T> successConsumer;

    final ThrowingConsumer<? super Throwable> errorConsumer;

    public ConsumerSingleObserver(ThrowingConsumer<? super T> successConsumer, ThrowingConsumer<? super Throwable> errorConsumer) {
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable; a later one is disposed, not stored.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onError(Throwable e) {
        // Marks disposed before the callback, so isDisposed already reports true inside it.
        lazySet(DisposableHelper.DISPOSED);
        try {
            errorConsumer.accept(e);
        } catch (Throwable ex) {
            Logger.logError(ex);
            // CompositeException keeps both the original error and the callback's failure.
            ErrorPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void onSuccess(T t) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            successConsumer.accept(t);
        } catch (Throwable e) {
            Logger.logError(e);
            ErrorPlugins.onError(e);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
