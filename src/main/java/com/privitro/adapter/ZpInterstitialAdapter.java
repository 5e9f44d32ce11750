/*
 * Adapts a mediation interstitial slot to a local interstitial holder keyed by a placement string
 * read from the slot params. Loading is deferred on the UI poster by the position's bidding wait
 * time; the result is a load success carrying the instance's bidding price, or a load failure.
 * Display requires a container published through ContainerHolder, runs on the UI poster, and
 * clears that shared reference afterwards.
 */
package com.privitro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.utils.UiPoster;
import com.privitro.zpinterstitialV2.AdHolder;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ZpInterstitialAdapter extends GMCustomInterstitialAdapter {

    private String placement;
    /**
     * Becomes true once a load finds an ad instance; isReady checks it together with the placement
     * and the current instance.
     */
    private boolean prepared;

    @Override
    public boolean isReady() {
        if (placement == null || placement.length() == 0) return false;
        if (!prepared) return false;
        AdHolder holder = AdProviderRegistry.getInterstitialInstance(placement);
        return holder.getAdInstance() != null;
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial adSlot, GMCustomServiceConfig customConfig) {
        Map<String, Object> local = adSlot.getParams();
        // With no params map the lookup is skipped and the placement ends up null.
        Object p = (local != null) ? local.get(StringDecoder.decode("")) : null;
        this.placement = (String) (p instanceof String ? p : null);

        if (this.placement == null || this.placement.length() == 0) {
            callLoadFail(null);
            return;
        }

        ParameterBean pb = ParametersConfig.getPositionParameterBean(this.placement);
        // The wait comes from the position's parameter bean, or 1800 when none is configured.
        long delay = (pb != null) ? pb.getTtmBiddingWaitTime() : 1800L;

        // Waits for the position's bidding time, then reports whether an ad instance is available.
        UiPoster.post(
                (Runnable) () -> {
                    AdHolder holder = AdProviderRegistry.getInterstitialInstance(placement);
                    AdInstanceHolder ah = holder.getAdInstance();
                    // An absent instance after the wait fails the load, leaving prepared
                    // unchanged.
                    if (ah == null) {
                        callLoadFail(null);
                    } else {
                        prepared = true;
                        callLoadSuccess(ah.getBiddingPrice());
                    }
                },
                delay
        );
    }

    @Override
    public void receiveBidResult(boolean bidSuccess, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Delegates to the base class only; winning or losing a bid leaves placement and prepared
        // as they are.
        super.receiveBidResult(bidSuccess, winnerPrice, loseReason, extra);
    }

    @Override
    public void showAd(Activity activity) {
        WeakReference<ViewGroup> containerRef = ContainerHolder.getContainer();
        ViewGroup container = (containerRef != null) ? containerRef.get() : null;
        // The container reference is weak, so a collected view is treated like a missing one and
        // the slot closes immediately.
        if (placement == null || placement.length() == 0 || container == null) {
            callInterstitialClosed();
            return;
        }

        UiPoster.post(
                (Runnable) () -> {
                    AdHolder holder = AdProviderRegistry.getInterstitialInstance(placement);
                    boolean shown = holder.show(activity, container, true);
                    // Refusal by the holder is surfaced as a close callback.
                    if (!shown) callInterstitialClosed();
                    WeakReference<ViewGroup> ref = ContainerHolder.getContainer();
                    if (ref != null) ref.clear();
                }
        );
    }
}
