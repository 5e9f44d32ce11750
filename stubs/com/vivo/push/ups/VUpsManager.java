// Stand-in for vivo push (com.vivo.push) VUpsManager: registration does not reach a server offline.
package com.vivo.push.ups;

import android.content.Context;

public class VUpsManager {
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
    }
}
