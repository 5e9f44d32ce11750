/*
 * Filter contract whose accept reports whether a given item passes.
 */
package zw.cleanup.filter;

import zw.common.Filter;

public interface ItemFilter<T> extends Filter<T> {

    public boolean accept(T item);
}
