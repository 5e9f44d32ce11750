/*
 * Mapper extension adding map, which turns one int index into another.
 */
package zw.cleanup.filter;

public interface IndexMapper<T> extends Mapper<T> {
    int map(int index);
}
