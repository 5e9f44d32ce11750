/*
 * Splash custom adapter backed by one shared splash holder from the registry instead of a
 * per-placement lookup. load reads its bidding wait time under a fixed config key, then after that
 * delay reports the cached splash ad's price or fails. isReady needs the isPrepare flag plus a
 * current ad. showAd shows the ad inside the given container using the container's Activity, and
 * reports dismissal when showing fails.
 */
package com.privitro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdProviderRegistry;
import com.privitro.zpsplashV2.SplashAd;
import com.vallelia.cleaner.StringDecoder;

import java.util.Map;

import zw.internal.Preconditions;

public final class ZpSplashAdapter extends GMCustomSplashAdapter {
    /**
     * Becomes true only in the delayed load task after an ad was found and is never reset in this
     * class.
     */
    private boolean isPrepare;

    public ZpSplashAdapter() {
        super();
    }

    @Override
    public boolean isReady() {
        if (isPrepare) {
            SplashAd instance = AdProviderRegistry.getSplashInstance();
            Preconditions.checkState(instance, StringDecoder.decode(""));
            com.privitro.new1.AdInstanceHolder adInstance = instance.getAdInstance();
            if (adInstance != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void load(final Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(adSlot, StringDecoder.decode(""));
        Preconditions.checkNotNull(serviceConfig, StringDecoder.decode(""));
        // The key is fixed here, not taken from slot params, so every splash load uses the same
        // wait-time config.
        ParameterBean parameterBean = ParametersConfig.getPositionParameterBean(StringDecoder.decode(""));
        long delay = parameterBean != null ? parameterBean.getTtmBiddingWaitTime() : 1800L;
        Runnable loadTask = new Runnable() {
            @Override
            public final void run() {
                SplashAd instance = AdProviderRegistry.getSplashInstance();
                Preconditions.checkState(instance, StringDecoder.decode(""));
                com.privitro.new1.AdInstanceHolder adInstance = instance.getAdInstance();

                // No cached splash ad at the end of the wait is reported as a load failure.
                if (adInstance == null) {
                    callLoadFail(null);
                    return;
                }

                // Set before callLoadSuccess so isReady agrees with the reported success.
                isPrepare = true;
                callLoadSuccess(adInstance.getBiddingPrice());
            }
        };

        com.privitro.utils.UiPoster.post(loadTask, delay);
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }

    @Override
    public void showAd(final ViewGroup container) {
        Preconditions.checkNotNull(container, StringDecoder.decode(""));
        Runnable showTask = new Runnable() {
            @Override
            public final void run() {
                SplashAd instance = AdProviderRegistry.getSplashInstance();
                Preconditions.checkState(instance, StringDecoder.decode(""));

                Context context = container.getContext();
                // A container without a context cannot be shown in, so this throws instead of
                // passing null to show.
                if (context == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }

                // The container's context is cast to Activity, so the container must be attached
                // to an Activity context for show to work.
                boolean flag = instance.show((Activity) context, container, true);

                if (!flag) {
                    // A failed show is reported as a dismissal so the splash flow can move on.
                    callSplashAdDismiss();
                }
            }
        };

        com.privitro.utils.UiPoster.post(showTask);
    }
}
