/*
 * A no-op base for creation listeners: every method is empty, so a subclass overrides only the
 * events it needs, typed to its ad class IAD.
 */
package com.privitro.sdk;

import androidx.annotation.Nullable;

/**
 * 广告创建过程的监听，方法均可选
 */
public class DoAdCreateListenerAdapter<IAD extends IDoAd> {
    public void onAdCreateStart() {
    }

    public void onAdCreateSucc(IAD ad) {
    }

    public void onAdCreateFailed(int errorCode, @Nullable Object msg) {
    }

    public void onAdFailed(int errorCode, @Nullable Object msg) {
    }

    public void onAdPrepared() {
    }
}
