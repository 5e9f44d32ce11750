package app.exceptions;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {

    /**
     * Atomically adds the throwable to the composite, if
     * the composite is not terminated.
     * @param ex the exception to add
     * @return true if successful, false if the composite has been terminated
     */
    public boolean addThrowable(Throwable ex) {
        return ExceptionHelper.addThrowable(this, ex);
    }

    /**
     * Atomically terminate the composite and return the contained throwable.
     * @return the contained throwable, null if there isn't any, or the terminal marker
     */
    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
