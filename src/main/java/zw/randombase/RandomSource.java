package zw.randombase;

import java.util.Random;

/** A source of random numbers backed by a java.util.Random. */
public abstract class RandomSource {
    public abstract Random getRandom();

    /** A random int from from (inclusive) to until (exclusive). */
    public int nextInt(int from, int until) {
        if (from >= until) {
            throw new IllegalArgumentException("from >= until");
        }
        return from + getRandom().nextInt(until - from);
    }
}
