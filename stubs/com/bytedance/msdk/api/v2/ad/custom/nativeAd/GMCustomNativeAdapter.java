// Stand-in for GroMore mediation (com.bytedance.msdk) GMCustomNativeAdapter.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

public abstract class GMCustomNativeAdapter extends GMCustomBaseAdapter {
    private List<? extends GMCustomBaseNativeAd> ads;

    public abstract void load(Context context, GMAdSlotNative slot, GMCustomServiceConfig config);

    /**
     * Only stores the ads and marks them loaded; GroMore passes them to mediation.
     */
    public final void callLoadSuccess(List<? extends GMCustomBaseNativeAd> ads) {
        this.ads = ads;
        loadState = 1;
    }
}
