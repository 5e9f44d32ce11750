/*
 * Static entry point that forwards combine calls unchanged to ErrorReporter.combine.
 */
package zw.util;

public final class ThrowableHelper extends ErrorReporter {
  /** Combine throwables. */
  public static void combine(Throwable dest, Throwable source) {
    ErrorReporter.combine(dest, source);
  }
}
