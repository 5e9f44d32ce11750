// Stand-in for GroMore mediation (com.bytedance.msdk) GMAdSlotFullVideo: the slot's extra parameters.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotFullVideo {
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
