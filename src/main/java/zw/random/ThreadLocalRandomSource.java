/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator.
 */
package zw.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import zw.randombase.RandomSource;
import zw.internal.Preconditions;

public final class ThreadLocalRandomSource extends RandomSource {

    /**
     * from is inclusive and until is exclusive. If from is not below until,
     * IllegalArgumentException is thrown.
     */
    @Override
    public int nextInt(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public Random getRandom() {
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        Preconditions.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}
