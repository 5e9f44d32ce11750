// Stand-in for Pangle (com.bytedance.sdk.openadsdk) TTNativeExpressAd.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void destroy();
}
