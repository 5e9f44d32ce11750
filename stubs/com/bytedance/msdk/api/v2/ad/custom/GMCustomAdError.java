// Stand-in for GroMore mediation (com.bytedance.msdk) GMCustomAdError.
package com.bytedance.msdk.api.v2.ad.custom;

public class GMCustomAdError {
}
