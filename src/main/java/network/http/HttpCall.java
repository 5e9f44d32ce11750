/*
 * Wraps one HTTP request: a Factory creates a call for a URL, the caller sets the method and
 * headers, execute returns a Response whose code, headers and body stream can be read, and release
 * frees the call's resources.
 */
package network.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * Network Call
 */
public interface HttpCall {
    boolean setMethod(@NonNull String method) throws ProtocolException;

    void addHeader(String key, String value);

    Map<String, List<String>> requestHeaders();

    Response execute() throws IOException;

    void release();

    interface Factory {
        HttpCall newCall(String url) throws IOException;
    }

    interface Response {
        String message();

        int code() throws IOException;

        @Nullable
        Map<String, List<String>> headers();

        @Nullable
        String header(String headerKey);

        InputStream byteStream() throws IOException;

    }
}
