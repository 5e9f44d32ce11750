/*
 * Wraps a sequence so that it can be iterated only once. iterator takes the wrapped sequence out
 * and leaves null in its place, so every later call throws IllegalStateException.
 */
package zw.sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import zw.internal.Preconditions;

public final class OnceSequence<T> implements Sequence<T> {
   private final AtomicReference<Sequence<T>> sequenceRef;

   public OnceSequence(Sequence<? extends T> sequence) {
      Preconditions.checkNotNullParameter(sequence, "sequence");
      this.sequenceRef = new AtomicReference(sequence);
   }

   @Override
   public Iterator<T> iterator() {
      // The atomic swap means that only one of several concurrent callers gets the sequence.
      Sequence<T> sequence = this.sequenceRef.getAndSet(null);
      if (sequence == null) {
         throw new IllegalStateException("This sequence can be consumed only once.".toString());
      } else {
         return sequence.iterator();
      }
   }
}
