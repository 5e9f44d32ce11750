package zw.common;

/** Says whether an item is kept. */
public interface Filter<T> {
    boolean accept(T item);
}
