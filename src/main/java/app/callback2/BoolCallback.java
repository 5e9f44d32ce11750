/*
 * Callback that reports a single true or false outcome.
 */
package app.callback2;

public interface BoolCallback {
    void onResult(boolean success);
}
