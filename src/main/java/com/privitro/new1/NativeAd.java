/*
 * An express native ad that tells its listener when it is shown; AdRequester wraps each filled
 * native load in one.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;

/**
 * 一条原生（模板）广告：展示时通知它的监听
 */
public class NativeAd extends AdHolder {
    @Nullable
    private AdListener<NativeAd> adListener;

    public NativeAd(@NonNull ItemBean item, @NonNull Object adObject) {
        super(item, adObject);
    }

    /**
     * Null clears the listener; shows still work but report nothing.
     */
    public void setAdListener(@Nullable AdListener<NativeAd> adListener) {
        this.adListener = adListener;
    }

    @Override
    public boolean show(Activity activity, @Nullable ViewGroup container) {
        // The listener hears onAdShow only after the view was actually placed, never when show
        // returns false.
        boolean shown = super.show(activity, container);
        if (shown && adListener != null) adListener.onAdShow(this);
        return shown;
    }
}
