package zw.collections;

import java.util.HashMap;
import java.util.Map;

public final class MapConverter {
    private MapConverter() {
    }

    /** A mutable copy of the map with Object values. */
    public static Map<String, Object> convert(Map<String, ?> map) {
        return map != null ? new HashMap<String, Object>(map) : new HashMap<String, Object>();
    }
}
