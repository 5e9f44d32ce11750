// Stand-in for Baidu Mobads (com.baidu.mobads.sdk.api) BDAdConfig: init succeeds offline.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private String appsid;

    /**
     * Does nothing here, whereas the SDK's init starts the SDK with the built config.
     */
    public void init() {
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            config.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
