package zw.util;

public interface ValueHolder<T> {
  /** Return the held value. */
  T getValue();
}
