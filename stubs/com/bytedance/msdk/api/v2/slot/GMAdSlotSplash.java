// Stand-in for GroMore mediation (com.bytedance.msdk) GMAdSlotSplash: the slot's extra parameters.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotSplash {
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
