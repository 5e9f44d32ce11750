/*
 * Native-ad custom adapter whose load reads a placement string and an integer type from the slot
 * params, failing at once if either is absent. Otherwise it posts a task delayed by the
 * placement's configured bidding wait time, or 1800 when no config exists. The task picks an ad
 * holder by type and reports one bare native ad carrying that holder's bidding price. The task
 * reads the type and placement fields that load writes, so a later load on the same adapter
 * changes what an earlier pending task sees.
 */
package com.privitro.adapter;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.NativeAdLoader;
import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpsplashV2.SplashAd;
import com.vallelia.cleaner.StringDecoder;

import java.util.List;
import java.util.Map;

import zw.internal.Preconditions;
import zw.collections.ListUtils;
import zw.collections.MapConverter;
import zw.mapping.MapUtils;

public final class ZpNativeAdapter extends GMCustomNativeAdapter {

    /**
     * Ad kind taken from slot params. -1 means the key was missing or its value was not an
     * Integer, and load then fails; 1, 2 and 3 choose the lookup in the posted task.
     */
    private int type;

    /**
     * Placement key from the slot params, used both for the wait-time config lookup and for the
     * per-placement holder lookups.
     */
    private String placement;

    public ZpNativeAdapter() {
        super();
        // -1 is the "no type" sentinel until load reads the params.
        this.type = -1;
    }

    @Override
    public void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig) {
        Object obj;
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(adSlot, StringDecoder.decode(""));
        Preconditions.checkNotNull(serviceConfig, StringDecoder.decode(""));
        Map paramsMap = adSlot.getParams();
        if (paramsMap != null) {
            obj = paramsMap.get(StringDecoder.decode(""));
        } else {
            obj = null;
        }
        // Only a String value counts, so any other value type leaves placement null and load fails
        // below.
        this.placement = obj instanceof String ? (String) obj : null;
        Map paramsMap2 = adSlot.getParams();
        if (paramsMap2 != null) {
            obj = paramsMap2.get(StringDecoder.decode(""));
        } else {
            obj = null;
        }
        // Only a boxed Integer is accepted; a Long such as 1L, for example, gives -1 and fails.
        Integer typeInt = obj instanceof Integer ? (Integer) obj : null;
        this.type = typeInt != null ? typeInt.intValue() : -1;
        String placement = this.placement;
        // Both failure checks call callLoadFail(null) and return before anything is posted, so no
        // delayed task runs for bad params.
        if (placement == null || placement.length() == 0) {
            callLoadFail(null);
            return;
        }
        if (this.type == -1) {
            callLoadFail(null);
            return;
        }
        ParameterBean parameterBean = ParametersConfig.getPositionParameterBean(this.placement);
        // With no config for the placement the wait is 1800; otherwise the configured bidding wait
        // time is used as the post delay.
        long delay = parameterBean != null ? parameterBean.getTtmBiddingWaitTime() : 1800L;
        // Report the cached ad once the bidding wait time has passed
        com.privitro.utils.UiPoster.post(new Runnable() {
            @Override
            public final void run() {
                com.privitro.new1.AdInstanceHolder instance;
                // 1: native loader, 2: splash, 3: interstitial holder
                switch (type) {
                    case 1: {
                        NativeAdLoader provider = AdProviderRegistry.getProvider(ZpNativeAdapter.this.placement);
                        Preconditions.checkState(provider, StringDecoder.decode(""));
                        instance = provider.getAdInstance();
                        break;
                    }
                    case 3: {
                        AdHolder interstitialInstance = AdProviderRegistry.getInterstitialInstance(ZpNativeAdapter.this.placement);
                        Preconditions.checkState(interstitialInstance, StringDecoder.decode(""));
                        instance = interstitialInstance.getAdInstance();
                        break;
                    }
                    case 2: {
                        SplashAd splashInstance = AdProviderRegistry.getSplashInstance();
                        Preconditions.checkState(splashInstance, StringDecoder.decode(""));
                        instance = splashInstance.getAdInstance();
                        break;
                    }
                    // Any other type, such as 4, leaves instance null and ends in
                    // callLoadFail(null).
                    default: {
                        instance = null;
                        break;
                    }
                }
                // The holder may have no cached ad when the delay ends; that becomes a load
                // failure rather than a success with no price.
                if (instance == null) {
                    callLoadFail(null);
                    return;
                }
                // An empty subclass is enough because the reported ad only carries a price and
                // extra info, with no rendering of its own.
                GMCustomBaseNativeAd gmCustomBaseNativeAd = new GMCustomNativeAd() {};
                Preconditions.checkState(instance, StringDecoder.decode(""));
                // The bid sent to the mediation is copied from the cached ad, so the cached ad's
                // price sets the bid.
                gmCustomBaseNativeAd.setBiddingPrice(instance.getBiddingPrice());
                gmCustomBaseNativeAd.setMediaExtraInfo(MapConverter.convert(MapUtils.toMap(StringDecoder.decode(""), true)));
                // callLoadSuccess takes a list, so the single ad is wrapped as a one-element list.
                List wrap = ListUtils.wrap(gmCustomBaseNativeAd);
                callLoadSuccess(wrap);
            }
        }, delay);
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}
