package com.privitro.kscontent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

/**
 * 快手内容入口：按内容位 id 加载内容页，放进容器
 */
public class KsContentLoader {
    private KsContentPage page;
    private ViewGroup container;

    public boolean isReady() {
        return page != null;
    }

    /**
     * Loads the content page of the position and puts its fragment in the container. Returns false
     * when there is no position (nothing is requested); otherwise the callback hears the result,
     * onKsContentLoadError when there is no content.
     */
    public boolean load(Activity activity, ViewGroup container, long posId, KsContentCallback callback) {
        if (posId <= 0 || activity == null || container == null) return false;
        KsContentPage loaded = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(posId).build());
        if (loaded == null) {
            if (callback != null) callback.onKsContentLoadError(null);
            return true;
        }
        this.page = loaded;
        this.container = container;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), loaded.getFragment()).commitAllowingStateLoss();
        container.setVisibility(View.VISIBLE);
        if (callback != null) callback.onKsContentLoaded(container);
        return true;
    }

    /** Hides the entry's container; the loaded page stays. */
    public void hide() {
        if (container != null) container.setVisibility(View.GONE);
    }

    public void release() {
        page = null;
        container = null;
    }
}
