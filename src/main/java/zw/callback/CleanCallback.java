/*
 * Listener contract with two no-argument hooks, onStart and onFinish.
 */
package zw.callback;

public interface CleanCallback {
    void onStart();

    void onFinish();
}
