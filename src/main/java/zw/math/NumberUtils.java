/*
 * Static number helpers, each of which passes its arguments unchanged to the MathUtils method of
 * the same name and returns its result, so callers can reach them through NumberUtils.
 */
package zw.math;

import zw.source.ValueSource;

public final class NumberUtils extends MathUtils {

    public static int compare(int ordered1, int ordered2) {
        return MathUtils.compare(ordered1, ordered2);
    }
    
    /**
     * This overload returns long, unlike the int overload, because it returns whatever
     * MathUtils.compare(long, long) gives.
     */
    public static long compare(long ordered1, long ordered2) {
        return MathUtils.compare(ordered1, ordered2);
    }

    public static int minInt(int ordered1, int ordered2) {
        return MathUtils.minInt(ordered1, ordered2);
    }
 
    public static long minLong(long ordered1, long ordered2) {
        return MathUtils.minLong(ordered1, ordered2);
    }
  
    public static int clampInt(int ordered1, int ordered2, int ordered3) {
        return MathUtils.clampInt(ordered1, ordered2, ordered3);
    }
    
    public static int compare(Ordered ordered1, ValueSource source) {
        return MathUtils.compare(ordered1, source);
    }

    public static IntSpan spanOf(int ordered1, int ordered2) {
        return MathUtils.spanOf(ordered1, ordered2);
    }

    public static Ordered orderedOf(int ordered1, int ordered2) {
        return MathUtils.orderedOf(ordered1, ordered2);
    }
    
}
