package zw.collections;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** A mutable list holding just the element. */
    public static <T> List<T> wrap(T element) {
        List<T> list = new ArrayList<>(1);
        list.add(element);
        return list;
    }
}
