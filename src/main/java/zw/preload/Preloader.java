package zw.preload;

import com.privitro.utils.AdUtils;

/** Start-up preloading: marks the ad placements for preloading when ads are on. */
public final class Preloader {

    private Preloader() {
    }

    public static void preload() {
        if (AdUtils.isEnabled()) {
            AdUtils.preload();
        }
    }
}
