/*
 * Generic entry point that delegates comparison of two comparable values to
 * ValueComparisons.compareValues.
 */
package zw.comparisons;

public final class ComparisonUtils extends UtilBase {
    public static <T extends Comparable<?>> int compare(T a, T b) {
        return ValueComparisons.compareValues(a, b);
    }
}
