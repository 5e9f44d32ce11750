// Stand-in for GroMore mediation (com.bytedance.msdk) GMAdSlotInterstitial: the slot's extra parameters.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotInterstitial {
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
