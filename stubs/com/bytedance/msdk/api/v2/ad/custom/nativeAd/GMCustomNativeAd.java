// Stand-in for GroMore mediation (com.bytedance.msdk) GMCustomNativeAd.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public abstract class GMCustomNativeAd extends GMCustomBaseNativeAd {
}
