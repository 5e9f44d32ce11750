/*
 * Reward-video custom adapter that reuses the per-placement interstitial holder rather than a
 * reward-specific one. load reads the placement from the slot params, waits the configured bidding
 * time and reports the cached ad's price, setting isPrepare on success. isReady needs that flag
 * and an ad still present in the holder. showAd shows through the same holder and reports the ad
 * closed when no placement is known or showing returns false, so load must run before showAd.
 */
package com.privitro.adapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.reward.GMCustomRewardAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.zpinterstitialV2.AdHolder;
import com.vallelia.cleaner.StringDecoder;

import java.util.Map;

import zw.internal.Preconditions;

public final class ZpRewardAdapter extends GMCustomRewardAdapter {
    private String placement;

    /**
     * Set only after a successful delayed load and never cleared here, which is why isReady also
     * checks that the holder still has an ad.
     */
    private boolean isPrepare;

    public ZpRewardAdapter() {
        super();
    }

    @Override
    public boolean isReady() {
        String placement = this.placement;
        if (placement == null || placement.length() == 0) {
            return false;
        }
        if (this.isPrepare) {
            AdHolder instance = AdProviderRegistry.getInterstitialInstance(this.placement);
            Preconditions.checkState(instance, StringDecoder.decode(""));
            if (instance.getAdInstance() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void load(final Context context, GMAdSlotRewardVideo adSlot, GMCustomServiceConfig serviceConfig) {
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
        // A missing or non-String value leaves placement null, which fails the load and later
        // makes isReady false and showAd close immediately.
        this.placement = obj instanceof String ? (String) obj : null;
        String s = this.placement;
        if (s == null || s.length() == 0) {
            callLoadFail(null);
            return;
        }
        ParameterBean parameterBean = ParametersConfig.getPositionParameterBean(this.placement);
        // Same wait rule as the other adapters: the configured bidding wait time, or 1800 without
        // config.
        long delay = parameterBean != null ? parameterBean.getTtmBiddingWaitTime() : 1800L;
        com.privitro.utils.UiPoster.post(new Runnable() {
            @Override
            public final void run() {
                AdHolder instance = AdProviderRegistry.getInterstitialInstance(placement);
                Preconditions.checkState(instance, StringDecoder.decode(""));
                com.privitro.new1.AdInstanceHolder adInstance = instance.getAdInstance();
                if (adInstance == null) {
                    callLoadFail(null);
                    return;
                }
                // Set before callLoadSuccess so that isReady already returns true while the
                // success is being handled.
                isPrepare = true;
                callLoadSuccess(adInstance.getBiddingPrice());
            }
        }, delay);
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }

    @Override
    public void showAd(final Activity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        String s = this.placement;
        if (s == null || s.length() == 0) {
            // Without a placement there is nothing to show, so the ad is reported closed at once
            // instead of never finishing.
            callRewardedAdClosed();
            return;
        }
        com.privitro.utils.UiPoster.post(new Runnable() {
            @Override
            public final void run() {
                AdHolder instance = AdProviderRegistry.getInterstitialInstance(placement);
                Preconditions.checkState(instance, StringDecoder.decode(""));
                // A false result from show means nothing was displayed, and reporting close keeps
                // the reward flow from waiting forever.
                if (!instance.show(activity, null, true)) {
                    callRewardedAdClosed();
                }
            }
        });
    }
}
