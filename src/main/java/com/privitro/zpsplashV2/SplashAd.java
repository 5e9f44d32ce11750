/*
 * Loads one splash ad through AdRequester and shows it in a container when asked again.
 * showWithSkip refuses when AdUtils.getAdItems is empty for the scene's tag, meaning there is no
 * ads config, the placement is closed or it has no items. Otherwise it shows a cached ad or starts
 * a single request whose callbacks store the holder and tell the listener onAdPrepared or
 * onAdFailed. show hands the cached ad over once, and Scene.destroy() stops listener events.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdRequester;
import com.privitro.utils.AdUtils;

/**
 * 开屏广告位：加载一条开屏广告，准备好后由调用方展示。
 */
public class SplashAd {
    private Scene scene;
    private AdInstanceHolder adInstance;
    private boolean loading;

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * Shows a ready ad, or starts loading one (the listener hears onAdPrepared or onAdFailed).
     * Returns false when there is nothing to load: no scene, ads off or an empty placement.
     */
    public boolean showWithSkip(Activity activity, View skipView, ViewGroup container) {
        final Scene scene = this.scene;
        // The item check runs on every call, so a placement that closes after loading also blocks
        // showing the cached ad.
        if (scene == null || AdUtils.getAdItems(scene.callback.getAdPositionTag()).isEmpty()) return false;
        if (adInstance != null) return showSplash(activity, container);
        // While a request is pending, further calls return true without starting another request.
        if (loading) return true;
        loading = true;
        AdRequester.request(activity, AdRequester.TYPE_SPLASH, scene.callback.getAdPositionTag(), 0, 0,
                new AdRequester.Callback() {
                    @Override
                    public void onLoaded(@NonNull AdInstanceHolder holder) {
                        loading = false;
                        adInstance = holder;
                        if (scene.listener != null) scene.listener.onAdPrepared();
                    }

                    @Override
                    public void onFailed(int code) {
                        loading = false;
                        if (scene.listener != null) scene.listener.onAdFailed();
                    }
                });
        // Returns true even when the request already failed synchronously; onAdFailed reports that
        // case.
        return true;
    }

    public boolean showSplash(Activity activity, ViewGroup container) {
        return show(activity, container, false);
    }

    /** Shows the ready ad in the container; false when there is none. */
    public boolean show(Activity activity, ViewGroup container, boolean fromMediation) {
        AdInstanceHolder holder = adInstance;
        if (holder == null) return false;
        // Cleared before showing, so a failed show still discards the ad, and a new load is
        // needed.
        adInstance = null;
        boolean shown = holder.show(activity, container);
        if (shown && scene != null && scene.listener != null) scene.listener.onAdImpressed();
        return shown;
    }

    @Nullable
    public AdInstanceHolder getAdInstance() {
        return adInstance;
    }

    public static class Scene {
        private SplashAdListener listener;
        private final SplashAdCallback callback;

        Scene(SplashAdListener listener, SplashAdCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        /** Stops the scene's events. */
        public void destroy() {
            // The callback stays, so showWithSkip still loads for this scene, but no listener is
            // told.
            listener = null;
        }

        public static class Builder {
            private final SplashAdListener listener;
            private final SplashAdCallback callback;

            public Builder(SplashAdListener listener, SplashAdCallback callback) {
                this.listener = listener;
                this.callback = callback;
            }

            public Scene build() {
                return new Scene(listener, callback);
            }
        }
    }
}
