/*
 * Callback pair for an operation that either finishes or fails with a Throwable.
 */
package app.callback;

public interface CompletionListener {

    void onComplete();

    void onError(Throwable error);
}
