/*
 * Bridges a mediation full-screen video slot to a local interstitial holder looked up by a
 * placement string. load reads the placement from the slot params, waits on the UI poster for the
 * position's bidding wait time, then reports success with the instance's bidding price or reports
 * failure. The prepared flag set there gates isReady. showAd needs a container published through
 * ContainerHolder, hands display to the holder on the UI poster, then clears that container
 * reference.
 */
package com.privitro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.utils.UiPoster;
import com.privitro.zpinterstitialV2.AdHolder;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ZpFullVideoAdapter extends GMCustomFullVideoAdapter {

    /**
     * Null or empty makes isReady return false and showAd do nothing.
     */
    private String placement;
    private boolean prepared;

    @Override
    public boolean isReady() {
        if (placement == null || placement.length() == 0) return false;
        if (!prepared) return false;
        AdHolder holder = AdProviderRegistry.getInterstitialInstance(placement);
        // The registry must still hold an instance now, not just when the load finished.
        return holder.getAdInstance() != null;
    }

    @Override
    public void load(Context context, GMAdSlotFullVideo adSlot, GMCustomServiceConfig customConfig) {
        Map<String, Object> localExtra = adSlot.getParams();
        Object placement = (localExtra != null)
                ? localExtra.get(StringDecoder.decode(""))
                : null;
        // A non-String value counts as a missing key, so the load fails just below.
        this.placement = (String) (placement instanceof String ? placement : null);

        if (this.placement == null || this.placement.length() == 0) {
            callLoadFail(null);
            return;
        }

        ParameterBean pb = ParametersConfig.getPositionParameterBean(this.placement);
        // Falls back to 1800 when the position has no parameter bean.
        long delay = (pb != null) ? pb.getTtmBiddingWaitTime() : 1800L;

        // Waits for the position's bidding time, then reports whether an ad instance is available.
        UiPoster.post(
                (Runnable) () -> {
                    AdHolder holder = AdProviderRegistry.getInterstitialInstance(this.placement);
                    AdInstanceHolder adInstance = holder.getAdInstance();
                    if (adInstance == null) {
                        callLoadFail(null);
                    } else {
                        // Set before callLoadSuccess so isReady already returns true if queried
                        // from that callback.
                        prepared = true;
                        callLoadSuccess(adInstance.getBiddingPrice());
                    }
                },
                delay
        );
    }

    @Override
    public void receiveBidResult(boolean bidSuccess, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(bidSuccess, winnerPrice, loseReason, extra);
    }

    @Override
    public void showAd(Activity activity) {
        if (placement == null || placement.length() == 0) return;

        WeakReference<ViewGroup> containerRef = ContainerHolder.getContainer();
        ViewGroup container = (containerRef != null) ? containerRef.get() : null;
        if (placement == null || placement.length() == 0 || container == null) {
            // Without a live container nothing can be drawn, so the slot is reported closed at
            // once.
            callFullVideoAdClosed();
            return;
        }

        UiPoster.post(
                (Runnable) () -> {
                    AdHolder holder = AdProviderRegistry.getInterstitialInstance(placement);
                    boolean accepted = holder.show(activity, container, true);
                    // A false return means the holder declined to display; it is reported as a
                    // close so the caller is not left waiting.
                    if (!accepted) callFullVideoAdClosed();
                    WeakReference<ViewGroup> ref = ContainerHolder.getContainer();
                    // Clearing after every attempt means the next show needs a freshly published
                    // container.
                    if (ref != null) ref.clear();
                }
        );
    }
}
