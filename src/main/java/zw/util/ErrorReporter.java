package zw.util;

/** Throwable helpers. */
public class ErrorReporter {
    /** Adds source to dest's suppressed exceptions, unless they are the same throwable. */
    public static void combine(Throwable dest, Throwable source) {
        if (dest != source) {
            dest.addSuppressed(source);
        }
    }
}
