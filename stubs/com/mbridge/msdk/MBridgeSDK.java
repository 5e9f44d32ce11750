// Stand-in for Mintegral (com.mbridge.msdk) MBridgeSDK: init succeeds offline.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * init ignores config and never calls onInitFail, which Mintegral can.
     */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        if (listener != null) listener.onInitSuccess();
    }
}
