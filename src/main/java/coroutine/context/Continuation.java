/*
 * Callback contract that exposes its coroutine context and takes an untyped result through
 * resumeWith.
 */
package coroutine.context;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
