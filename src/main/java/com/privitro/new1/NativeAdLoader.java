package com.privitro.new1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 一个原生/横幅广告位的加载器：按场景（监听 + 请求配置）加载一条广告，缓存到展示为止。
 */
public class NativeAdLoader {
    /** {@link #requestAd}: the request went out; its result reaches the scene's listener. */
    public static final int REQUEST_STARTED = 10000;
    /** {@link #requestAd}: no scene (or a destroyed one) to load for. */
    public static final int REQUEST_NO_SCENE = 10001;
    /** {@link #requestAd}: an earlier request is still under way; ask again shortly. */
    public static final int REQUEST_BUSY = 10005;

    private Scene scene;
    private AdInstanceHolder adInstance;
    private boolean loading;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    /** Requests an ad for the scene; a cached ad is reported ready at once, a failure reaches onAdFailed. */
    public void load(Activity activity) {
        final Scene scene = this.scene;
        if (scene == null || loading || scene.destroyed) return;
        activityRef = new WeakReference<>(activity);
        scene.loader = this;
        if (adInstance != null) {
            scene.listener.onAdPrepared();
            return;
        }
        loading = true;
        AdRequestConfig config = scene.config;
        AdRequester.request(activity, AdRequester.TYPE_NATIVE, config.getAdPositionTag(),
                config.getAdRequestAcceptedAdWidthInDp(), config.getAdRequestAcceptedAdHeightInDp(),
                new AdRequester.Callback() {
                    @Override
                    public void onLoaded(@NonNull AdInstanceHolder holder) {
                        loading = false;
                        if (scene.destroyed) return;
                        adInstance = holder;
                        scene.listener.onAdPrepared();
                    }

                    @Override
                    public void onFailed(int code) {
                        loading = false;
                        if (scene.destroyed) return;
                        scene.listener.onAdFailed();
                    }
                });
    }

    /** Like {@link #load}, answering with a REQUEST_* code how the request went. */
    public int requestAd(Activity activity) {
        if (scene == null || scene.destroyed) return REQUEST_NO_SCENE;
        if (loading) return REQUEST_BUSY;
        load(activity);
        return REQUEST_STARTED;
    }

    /** Shows the cached ad in the container; false when there is none or it cannot be shown. */
    public boolean show(Activity activity, ViewGroup container) {
        AdInstanceHolder holder = adInstance;
        if (holder == null) return false;
        adInstance = null;
        boolean shown = holder.show(activity, container);
        if (shown && scene != null) scene.listener.onAdImpressed();
        return shown;
    }

    @Nullable
    public AdInstanceHolder getAdInstance() {
        return adInstance;
    }

    /** The cached ad as the scene's listener gets it on onAdPrepared; null when none. */
    @Nullable
    public AdHolder getHolder() {
        return adInstance instanceof AdHolder ? (AdHolder) adInstance : null;
    }

    /** The id of the cached ad's item; null when no ad is cached. */
    @Nullable
    public String getAdId() {
        return adInstance != null ? adInstance.getItem().getId() : null;
    }

    @Nullable
    public View getAdView() {
        return adInstance != null ? adInstance.getAdView() : null;
    }

    public static class Scene {
        /** A failed scene asks again after this long, while its screen is still open. */
        static final long RELOAD_DELAY_MS = 30_000L;
        private BannerAdListener listener;
        private final AdRequestConfig config;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private NativeAdLoader loader;
        private boolean destroyed;

        Scene(BannerAdListener listener, AdRequestConfig config) {
            this.listener = listener;
            this.config = config;
        }

        public BannerAdListener getListener() {
            return listener;
        }

        public AdRequestConfig getConfig() {
            return config;
        }

        /** Asks the loader that last loaded this scene for a new ad, after a pause. */
        public void reload() {
            final NativeAdLoader target = loader;
            if (target == null || destroyed) return;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                Activity activity = target.activityRef.get();
                if (!destroyed && activity != null && !activity.isFinishing()) {
                    target.load(activity);
                }
            }, RELOAD_DELAY_MS);
        }

        /** Stops the scene: no more reloads, and the loader drops the ad it holds for it. */
        public void destroy() {
            destroyed = true;
            handler.removeCallbacksAndMessages(null);
            if (loader != null && loader.scene == this) {
                loader.adInstance = null;
            }
        }

        public static class SceneBuilder {
            private final BannerAdListener listener;
            private final AdRequestConfig config;

            public SceneBuilder(BannerAdListener listener, AdRequestConfig config) {
                this.listener = listener;
                this.config = config;
            }

            public Scene build() {
                return new Scene(listener, config);
            }
        }
    }
}
