package zw.cleanup.filter;

/** A queue values are offered to. */
public interface Queue<T> {
    /** @return whether the value was taken */
    boolean offer(T value);
}
