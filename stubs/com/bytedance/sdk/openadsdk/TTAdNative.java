// Stand-in for Pangle (com.bytedance.sdk.openadsdk) TTAdNative: every load answers "no fill" (error 20001) at once.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    /** Pangle's "no ad" error code. */
    public static final int NO_FILL = 20001;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    /**
     * Slot ignored; onError runs before returning, while Pangle answers later.
     */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(NO_FILL, "no fill");
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        listener.onError(NO_FILL, "no fill");
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        listener.onError(NO_FILL, "no fill");
    }
}
