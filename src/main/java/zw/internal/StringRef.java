package zw.internal;

/** A mutable reference a lambda or inner class can write to. */
public final class StringRef<T> {
    public T value;
}
