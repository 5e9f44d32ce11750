/*
 * Requests one ad of a placement as a waterfall: the placement's items are tried in list order
 * through the ad SDK, and the first one that fills ends the chain with onLoaded. Each load error,
 * or an empty native result, moves on to the next item; running past the last item reports
 * NO_FILL. Before any request, disabled ads, an empty item list or a null context fail at once
 * with a negative code. Each item's id is the SDK code id, and the splash timeout comes from the
 * placement's parameters.
 */
package com.privitro.new1;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdUtils;

import java.util.List;

/**
 * 按广告位策略依次请求各广告源（瀑布流），第一个填充的广告即为结果；全部失败则回调失败。
 */
public final class AdRequester {
    /**
     * Ad kinds for request; any value other than native or interstitial is loaded as a splash ad.
     */
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_SPLASH = 2;
    public static final int TYPE_INTERSTITIAL = 3;

    /** Ads are off (no ads config). */
    public static final int ERROR_DISABLED = -1;
    /** The placement has no items. */
    public static final int ERROR_NO_ITEMS = -2;
    /** No context to request with. */
    public static final int ERROR_NO_CONTEXT = -3;

    /**
     * Receives either the first filled ad or a failure code: an ERROR_* value from the early
     * checks, or NO_FILL after every item failed.
     */
    public interface Callback {
        void onLoaded(@NonNull AdInstanceHolder holder);

        void onFailed(int code);
    }

    private AdRequester() {
    }

    public static void request(Context context, int type, String placement, int widthDp, int heightDp, @NonNull Callback callback) {
        // The checks run in this order, so with ads off the callback hears ERROR_DISABLED even
        // when the context is null.
        if (!AdUtils.isEnabled()) {
            callback.onFailed(ERROR_DISABLED);
            return;
        }
        List<ItemBean> items = AdUtils.getAdItems(placement);
        if (items.isEmpty()) {
            callback.onFailed(ERROR_NO_ITEMS);
            return;
        }
        if (context == null) {
            callback.onFailed(ERROR_NO_CONTEXT);
            return;
        }
        // Falls back to 1500 when the placement has no parameters; the value is cast to int, and
        // only the splash load uses it.
        ParameterBean parameter = ParametersConfig.getPositionParameterBean(placement);
        int timeout = parameter != null ? (int) parameter.getTimeOut() : 1500;
        // One TTAdNative is created here and shared by every step of the chain, which starts at
        // index 0.
        next(TTAdSdk.getAdManager().createAdNative(context), type, items, 0, widthDp, heightDp, timeout, callback);
    }

    private static void next(final TTAdNative adNative, final int type, final List<ItemBean> items, final int index,
                             final int widthDp, final int heightDp, final int timeout, final Callback callback) {
        // End of the waterfall: with two items, an error on index 0 calls next with 1, an error
        // there calls next with 2, and 2 >= size reports NO_FILL.
        if (index >= items.size()) {
            callback.onFailed(TTAdNative.NO_FILL);
            return;
        }
        final ItemBean item = items.get(index);
        // Each step asks for a single ad, using the item's id as the code id.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(item.getId()).setSupportDeepLink(true).setAdCount(1);
        if (type == TYPE_NATIVE) {
            // Only native requests pass the accepted size; interstitial and splash slots ignore
            // widthDp and heightDp.
            AdSlot slot = builder.setExpressViewAcceptedSize(widthDp, heightDp).build();
            adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    next(adNative, type, items, index + 1, widthDp, heightDp, timeout, callback);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list is handled like a load error, so the waterfall moves on
                    // to the next item.
                    if (ads == null || ads.isEmpty()) {
                        onError(TTAdNative.NO_FILL, null);
                    } else {
                        // Native results are wrapped as NativeAd so listeners can get onAdShow;
                        // only the first returned ad is kept.
                        callback.onLoaded(new NativeAd(item, ads.get(0)));
                    }
                }
            });
        } else if (type == TYPE_INTERSTITIAL) {
            adNative.loadFullScreenVideoAd(builder.build(), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    next(adNative, type, items, index + 1, widthDp, heightDp, timeout, callback);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Full-screen and splash results are plain AdInstanceHolder, not AdHolder, so
                    // NativeAdLoader.getHolder gives null for them.
                    callback.onLoaded(new AdInstanceHolder(item, ad));
                }
            });
        } else {
            // The timeout is passed to the splash load only.
            adNative.loadSplashAd(builder.build(), new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    next(adNative, type, items, index + 1, widthDp, heightDp, timeout, callback);
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    callback.onLoaded(new AdInstanceHolder(item, ad));
                }
            }, timeout);
        }
    }
}
