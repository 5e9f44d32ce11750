package zw.random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The shared random number source.
 */
public final class RandomHolder {
    public static final RandomHolder INSTANCE = new RandomHolder();

    private RandomHolder() {
    }

    /** A number from {@code from} (inclusive) to {@code until} (exclusive). */
    public int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }
}
