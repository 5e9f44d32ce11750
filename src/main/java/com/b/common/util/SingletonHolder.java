/*
 * Subclasses supply create(). get() calls it on the first call that finds no instance, using
 * double-checked locking on the holder, and then hands the stored value to every caller.
 */
package com.b.common.util;

/** Lazily created, thread-safe single instance. */
public abstract class SingletonHolder<T> {

    /**
     * volatile lets threads that read outside the lock see a fully built instance.
     */
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, since another thread may have created the instance
                // while this one waited.
                result = instance;
                if (result == null) {
                    result = create();
                    instance = result;
                }
            }
        }
        return result;
    }
}
