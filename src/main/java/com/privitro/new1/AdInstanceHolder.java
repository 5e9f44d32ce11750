/*
 * Pairs a loaded ad object from the ad SDK with the strategy item it was requested for, and shows
 * it. show picks the way by the object's runtime type: a full-screen video is shown over the
 * activity, while an express native or splash ad's view is moved into the given container.
 */
package com.privitro.new1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privitro.common.bean.ItemBean;

/**
 * 一条已加载的广告：广告源的广告对象和它的策略项
 */
public class AdInstanceHolder {
    private final ItemBean item;
    private final Object adObject;

    public AdInstanceHolder(@NonNull ItemBean item, @NonNull Object adObject) {
        this.item = item;
        this.adObject = adObject;
    }

    @NonNull
    public ItemBean getItem() {
        return item;
    }

    @NonNull
    public Object getAdObject() {
        return adObject;
    }

    /**
     * Runtime class of the ad object, for example TTSplashAd after a splash load.
     */
    public Class<?> getAdClass() {
        return adObject.getClass();
    }

    /** The bid price, in cents, taken from the item. */
    public double getBiddingPrice() {
        // The price comes from the strategy item, not from the loaded ad object.
        return item.getPriceCentOr0();
    }

    /** The view of a native or splash ad; null for a full-screen ad. */
    @Nullable
    public View getAdView() {
        // Any other object type, including a full-screen video, gives null.
        if (adObject instanceof TTNativeExpressAd) return ((TTNativeExpressAd) adObject).getExpressAdView();
        if (adObject instanceof TTSplashAd) return ((TTSplashAd) adObject).getSplashView();
        return null;
    }

    /** Shows a full-screen ad over the activity, or puts the ad's view into the container. */
    public boolean show(Activity activity, @Nullable ViewGroup container) {
        // A finishing activity refuses every type, even a full-screen video that needs no
        // container.
        if (activity == null || activity.isFinishing()) return false;
        if (adObject instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) adObject).showFullScreenVideoAd(activity);
            return true;
        }
        View view = getAdView();
        // For a view ad, a missing view or container returns false without touching the container.
        if (view == null || container == null) return false;
        // A view still attached elsewhere is detached first, since addView throws for a child that
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // Clears any earlier ad so the container holds only this view, then makes it visible in
        // case it was hidden.
        container.removeAllViews();
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        return true;
    }
}
