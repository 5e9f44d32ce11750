// Stand-in for Baidu Mobads (com.baidu.mobads.sdk.api) CPUAdRequest.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String id) {
            return this;
        }

        /**
         * The policy and user id are dropped here, unlike in Mobads, whose built request carries
         * them.
         */
        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
