package zw.core;

/**
 * The result of a callback that returns nothing.
 */
public final class CallbackResult {
    public static final CallbackResult INSTANCE = new CallbackResult();

    private CallbackResult() {
    }
}
