package zw.comparisons;

/** Null-safe comparison: null is less than any value. */
final class ValueComparisons {
    @SuppressWarnings("unchecked")
    static <T extends Comparable<?>> int compareValues(T a, T b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return ((Comparable<Object>) a).compareTo(b);
    }
}
