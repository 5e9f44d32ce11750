package com.privitro.new1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 一个原生/横幅广告位的加载器：按场景（监听 + 请求配置）加载一条广告，缓存到展示为止。
 */
public class NativeAdLoader {
    private Scene scene;
    private AdInstanceHolder adInstance;
    private boolean loading;

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    /** Requests an ad for the scene; a cached ad is reported ready at once, a failure reaches onAdFailed. */
    public void load(Activity activity) {
        final Scene scene = this.scene;
        if (scene == null || loading) return;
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
                        adInstance = holder;
                        scene.listener.onAdPrepared();
                    }

                    @Override
                    public void onFailed(int code) {
                        loading = false;
                        scene.listener.onAdFailed();
                    }
                });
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
        private BannerAdListener listener;
        private final AdRequestConfig config;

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
