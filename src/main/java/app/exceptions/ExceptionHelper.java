package app.exceptions;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

public final class ExceptionHelper {

    public static final Throwable TERMINATED = new Terminated();

    /**
     * If the argument is a {@link Error} instance, rethrow it. Otherwise, wrap it in a
     * {@link RuntimeException} when the exception type is not a subclass of it.
     * @param throwable the Throwable instance to check and throw
     * @return the non-Error, non-RuntimeException Throwable instance wrapped into a
     * RuntimeException instance
     */
    public static RuntimeException wrapOrThrow(Throwable throwable) {
        if (throwable instanceof Error) {
            throw (Error)throwable;
        }
        if (throwable instanceof RuntimeException) {
            return (RuntimeException)throwable;
        }
        return new RuntimeException(throwable);
    }

    /**
     * Atomically adds the throwable to the composite, if
     * the composite is not terminated.
     * @param field the target field
     * @param exception the exception to add
     * @return true if successful, false if the composite has been terminated
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        for (;;) {
            Throwable current = field.get();

            if (current == TERMINATED) {
                return false;
            }

            Throwable update = current == null ? exception : new CompositeException(current, exception);

            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Atomically terminate the composite and return the contained throwable.
     * @param field the target field
     * @return the contained throwable, null if there isn't any, or the terminal marker
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    static final class Terminated extends Throwable {
        Terminated() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
