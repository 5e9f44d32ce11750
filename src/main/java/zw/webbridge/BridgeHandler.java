package zw.webbridge;

import androidx.annotation.NonNull;

import zw.callback.BridgeCallback;

/** Native side of the page bridge: handles an action the page asked for; true when handled. */
public interface BridgeHandler {
    boolean handleBridgeCall(@NonNull String action, @NonNull String args, @NonNull BridgeCallback callback);
}
