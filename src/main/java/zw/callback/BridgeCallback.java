package zw.callback;

/** Hands the result of a bridge call back to the page that made it. */
public interface BridgeCallback {
    void onResult(String result);
}
