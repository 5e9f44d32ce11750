// Stand-in for Sigmob (com.sigmob.windad) WindAds: starts offline.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds ADS = new WindAds();

    public static WindAds sharedAds() {
        return ADS;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    /**
     * Always true here; Sigmob's start can fail.
     */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
