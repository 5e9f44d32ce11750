// Stand-in for GroMore mediation (com.bytedance.msdk) the base of GroMore's custom adapters: records the load outcome and the bid result.
package com.bytedance.msdk.api.v2.ad.custom;

import java.util.Map;

public abstract class GMCustomBaseAdapter {
    /** 0 loading, 1 loaded, -1 failed. */
    protected int loadState;
    protected double ecpm;

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public final void callLoadFail(GMCustomAdError error) {
        loadState = -1;
    }

    public final void callLoadSuccess(double ecpm) {
        this.ecpm = ecpm;
        loadState = 1;
    }

    public final int getLoadState() {
        return loadState;
    }
}
