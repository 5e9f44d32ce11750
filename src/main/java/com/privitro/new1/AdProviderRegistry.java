/*
 * Keeps process-wide, lazily created ad objects in static fields so that callers asking with the
 * same id share one instance. Native loaders are keyed by ad id, interstitial holders by service
 * id, and there is a single splash object. Nothing in this class removes an entry, so every
 * instance lives as long as the class does.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;

import com.privitro.zpinterstitialV2.AdHolder;
import com.privitro.zpsplashV2.SplashAd;

import java.util.HashMap;
import java.util.Map;

/**
 * 这个类存储了不同广告使用的实例
 */
public class AdProviderRegistry {
    /**
     * A HashMap accepts a null key, so a null adId gets its own shared loader rather than failing.
     */
    private static Map<String, NativeAdLoader> providerMap = new HashMap<>();
    private static SplashAd splashInstance;
    private static Map<String, AdHolder> interstitialMap = new HashMap<>();
    
    @NonNull
    public static NativeAdLoader getProvider(String adId) {
        NativeAdLoader provider = providerMap.get(adId);
        if (provider == null) {
            // 如果没有，则创建新的实例并添加到 map 中
            provider = new NativeAdLoader();
            providerMap.put(adId, provider);
        }
        return provider;
    }
    
    @NonNull
    public static SplashAd getSplashInstance(){
        // Created on the first call and returned unchanged on every later call.
        if (splashInstance == null){
            splashInstance = new SplashAd();
        }
        
        return splashInstance;
    }
    
    @NonNull
    public static AdHolder getInterstitialInstance(String serviceId){
        // Looks up the holder for serviceId and, on a miss, creates and stores one, so later calls
        // with the same id return the same holder.
        AdHolder interstitialInstance = interstitialMap.get(serviceId);
        if (interstitialInstance == null){
            interstitialInstance = new AdHolder();
            interstitialMap.put(serviceId, interstitialInstance);
        }
        
        return interstitialInstance;
    }
}
