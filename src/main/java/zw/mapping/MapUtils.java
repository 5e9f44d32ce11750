package zw.mapping;

import java.util.Collections;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the one entry. */
    public static <K, V> Map<K, V> toMap(K key, V value) {
        return Collections.singletonMap(key, value);
    }
}
