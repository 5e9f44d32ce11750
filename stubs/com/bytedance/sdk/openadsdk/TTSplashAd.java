// Stand-in for Pangle (com.bytedance.sdk.openadsdk) TTSplashAd.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    View getSplashView();
}
