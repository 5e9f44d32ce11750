// Stand-in for GroMore mediation (com.bytedance.msdk) GMCustomBaseNativeAd.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import java.util.Map;

public abstract class GMCustomBaseNativeAd {
    private double biddingPrice;
    private Map<String, Object> mediaExtraInfo;

    public void setBiddingPrice(double price) {
        this.biddingPrice = price;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setMediaExtraInfo(Map<String, Object> info) {
        this.mediaExtraInfo = info;
    }
}
