// Stand-in for GroMore mediation (com.bytedance.msdk) GMAdSlotRewardVideo: the slot's extra parameters.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }
}
