/*
 * Reports initialization success immediately with no setup work, and supplies adapter and network
 * SDK version strings to the mediation framework.
 */
package com.privitro.adapter;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.vallelia.cleaner.StringDecoder;

import java.util.Map;

public final class ZpLoaderAdapterConfig extends GMCustomAdapterConfiguration {

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        callInitSuccess();
    }

    @Override
    public String getAdapterSdkVersion() {
        return StringDecoder.decode("");
    }

    @Override
    public String getNetworkSdkVersion() {
        // The network SDK version is the fixed number 552 rendered as a decimal string.
        return String.valueOf(552);
    }
}
