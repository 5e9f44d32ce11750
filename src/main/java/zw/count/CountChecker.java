/*
 * Returns true for a count above zero; zero and negative counts give false.
 */
package zw.count;

/** 计数判断。 */
public final class CountChecker {

    private CountChecker() {
    }

    public static boolean isPositive(int count) {
        return count > 0;
    }
}
