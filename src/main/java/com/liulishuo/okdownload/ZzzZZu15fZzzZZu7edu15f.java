package com.liulishuo.okdownload;

import androidx.annotation.Nullable;

import network.http.HttpCall;
import network.http.HttpCall.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ZzzZZu15fZzzZZu7edu15f {

    @Nullable
    String getRedirectLocation();

    void handleRedirect(HttpCall call,
                 Response res,
                 Map<String, List<String>> originHeaders)
            throws IOException;
}
