package zw.network;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
