package app.error;

/** Thrown when a queue that should be sorted or read has nothing in it. */
public class EmptyQueueException extends Exception {
    public EmptyQueueException() {
        super();
    }
}
