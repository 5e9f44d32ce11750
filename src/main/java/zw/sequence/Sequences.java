/*
 * Collects static sequence helpers in one class by forwarding each call unchanged, adding no logic
 * of its own. Three of them delegate to SequencesBase and the other two to CompressorFactory, so
 * argument checks and null handling come from those classes.
 */
package zw.sequence;

import java.util.Iterator;
import java.util.List;

import zw.functions.Function1;

public final class Sequences extends SequencesBase {

  public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
    return SequencesBase.asIterable(sequence);
  }

  public static <T> Sequence<T> sequenceOf(Iterator<? extends T> it) {
    return CompressorFactory.sequenceOf(it);
  }

  public static <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
    return CompressorFactory.constrainOnce(sequence);
  }

  public static <T, R> Sequence<R> flatMap(Sequence<? extends T> sequence, Function1<? super T, ? extends Sequence<? extends R>> transform) {
    return SequencesBase.flatMap(sequence, transform);
  }

  public static <T> List<T> toList(Sequence<? extends T> sequence) {
    return SequencesBase.toList(sequence);
  }
}
