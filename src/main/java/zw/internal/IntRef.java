package zw.internal;

/** A mutable int a lambda or inner class can write to. */
public final class IntRef {
    public int value;
}
