/*
 * Loads and caches one interstitial ad for the current scene through AdRequester, with at most one
 * request at a time. The callbacks clear the loading flag, store the holder and tell the scene's
 * listener onAdPrepared or onAdFailed. show hands the cached ad over once and clears the cache;
 * showAd loads instead when nothing is cached. AdScene.destroy() silences the listener.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.new1.AdInstanceHolder;
import com.privitro.new1.AdRequester;

import app.context.ContextHolder;

/**
 * 一个插屏/激励广告位：按场景加载一条广告，缓存到展示为止。
 */
public class AdHolder {
    /**
     * Needed before load(Context): without a scene or its config no request is made.
     */
    private AdScene scene;
    private AdInstanceHolder adInstance;
    /**
     * True between a request and its callback; it keeps a second request from starting.
     */
    private boolean loading;

    public void setScene(AdScene scene) {
        this.scene = scene;
    }

    public AdScene getScene() {
        return scene;
    }

    /** Sets the scene and requests an ad for it. */
    public void load(AdScene scene) {
        setScene(scene);
        // No context is passed, so the request uses the context from appContext().
        load((Context) null);
    }

    public void load(RewardAdListener listener, RewardAdConfig config) {
        load(new AdScene.SceneBuilder(listener, config).build());
    }

    /**
     * Requests an ad for the scene. Returns true when a request was started or an ad is ready;
     * a failed request reaches the listener's onAdFailed.
     */
    public boolean load(@Nullable Context context) {
        // The callbacks below use this captured scene, so a scene set later does not receive the
        // result of this request.
        final AdScene scene = this.scene;
        if (scene == null || scene.config == null) return false;
        // With an ad already cached no request is made, and the listener hears onAdPrepared again
        // straight away.
        if (adInstance != null) {
            scene.prepared();
            return true;
        }
        if (loading) return true;
        loading = true;
        AdRequester.request(context != null ? context : appContext(), AdRequester.TYPE_INTERSTITIAL,
                scene.config.getAdPositionTag(), 0, 0, new AdRequester.Callback() {
                    @Override
                    public void onLoaded(@NonNull AdInstanceHolder holder) {
                        loading = false;
                        adInstance = holder;
                        scene.prepared();
                    }

                    @Override
                    public void onFailed(int code) {
                        loading = false;
                        if (scene.listener != null) scene.listener.onAdFailed();
                    }
                });
        // If AdRequester answers before returning, loading is already false: a synchronous success
        // still returns true through adInstance, and a synchronous failure returns false.
        return loading || adInstance != null;
    }

    /** Makes sure an ad is on its way for the scene: requests one unless one is cached or loading. */
    public void prepare(Activity activity) {
        // load repeats both checks; checking here also avoids re-sending onAdPrepared for a cached
        // ad.
        if (adInstance == null && !loading) load(activity);
    }

    /** Shows the cached ad, or requests one; the scene's onAdPrepared hears when it is ready. */
    public boolean showAd(Activity activity) {
        return showAd(activity, null);
    }

    public boolean showAd(Activity activity, @Nullable ViewGroup container) {
        // With nothing cached this starts or joins a load and returns false; the caller shows
        // later, after onAdPrepared.
        if (adInstance != null) return show(activity, container);
        load(activity);
        return false;
    }

    public boolean show(Activity activity) {
        return show(activity, null);
    }

    public boolean show(Activity activity, @Nullable ViewGroup container) {
        return show(activity, container, false);
    }

    /** Shows the cached ad; false when there is none or it cannot be shown. */
    public boolean show(Activity activity, @Nullable ViewGroup container, boolean fromMediation) {
        AdInstanceHolder holder = adInstance;
        if (holder == null) return false;
        // The cache is cleared before showing, so the ad is dropped even when holder.show returns
        // false, and the next show needs a new load.
        adInstance = null;
        boolean shown = holder.show(activity, container);
        // onAdImpressed is sent only after a successful show, and only while the scene still has a
        // listener.
        if (shown && scene != null && scene.listener != null) scene.listener.onAdImpressed();
        return shown;
    }

    @Nullable
    public AdInstanceHolder getAdInstance() {
        return adInstance;
    }

    @Nullable
    private static Context appContext() {
        try {
            return ContextHolder.getContext();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static class AdScene {
        private RewardAdListener listener;
        private final RewardAdConfig config;

        AdScene(RewardAdListener listener, RewardAdConfig config) {
            this.listener = listener;
            this.config = config;
        }

        public RewardAdListener getListener() {
            return listener;
        }

        public RewardAdConfig getConfig() {
            return config;
        }

        /**
         * Called on a successful load and when load finds an ad already cached.
         */
        void prepared() {
            if (listener != null) listener.onAdPrepared();
        }

        /** Stops the scene's events. */
        public void destroy() {
            // Only the listener is dropped; the config stays, so loads for this scene still run
            // but nobody hears of them.
            listener = null;
        }

        public static class SceneBuilder {
            private final RewardAdListener listener;
            private final RewardAdConfig config;

            public SceneBuilder(RewardAdListener listener, RewardAdConfig config) {
                this.listener = listener;
                this.config = config;
            }

            public AdScene build() {
                return new AdScene(listener, config);
            }
        }
    }
}
