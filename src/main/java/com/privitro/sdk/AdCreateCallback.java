/*
 * Wraps one ad creation: each of the five events is passed unchanged to the
 * DoAdCreateListenerAdapter given at construction, and is dropped when that listener is null. adId
 * and adTag are kept as protected fields for subclasses; nothing in this class reads them.
 */
package com.privitro.sdk;

import androidx.annotation.Nullable;

/**
 * 一次广告创建的回调，转给创建者的监听
 */
public class AdCreateCallback<IAD extends IDoAd> {
    protected final String adId;
    protected final String adTag;
    /**
     * May be null; every forwarding method checks it before calling.
     */
    private final DoAdCreateListenerAdapter<IAD> listener;

    public AdCreateCallback(String adId, String adTag, DoAdCreateListenerAdapter<IAD> listener) {
        this.adId = adId;
        this.adTag = adTag;
        this.listener = listener;
    }

    public void onAdCreateStart() {
        if (listener != null) listener.onAdCreateStart();
    }

    public void onAdCreateSucc(IAD ad) {
        if (listener != null) listener.onAdCreateSucc(ad);
    }

    public void onAdCreateFailed(int errorCode, @Nullable Object msg) {
        if (listener != null) listener.onAdCreateFailed(errorCode, msg);
    }

    public void onAdFailed(int errorCode, @Nullable Object msg) {
        if (listener != null) listener.onAdFailed(errorCode, msg);
    }

    public void onAdPrepared() {
        if (listener != null) listener.onAdPrepared();
    }
}
