package zw.sequence;

import java.util.Iterator;

/** Values handed out one at a time by an iterator. */
public interface Sequence<T> {
    Iterator<T> iterator();
}
