// Stand-in for GroMore mediation (com.bytedance.msdk) GMAdSlotNative: the slot's extra parameters.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotNative {
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
