package zw.cleanup.filter;

/** Maps an item position to another. */
public interface Mapper<T> {
    int map(int index);
}
