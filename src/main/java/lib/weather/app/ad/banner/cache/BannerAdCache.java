package lib.weather.app.ad.banner.cache;

import java.util.HashMap;
import java.util.Map;

/** Banner ads kept per placement between showings on the weather pages. */
public final class BannerAdCache {

    private static final BannerAdCache INSTANCE = new BannerAdCache();
    private final Map<String, Object> ads = new HashMap<>();

    private BannerAdCache() {
    }

    public static BannerAdCache getInstance() {
        return INSTANCE;
    }

    /** Forgets every kept ad. */
    public synchronized void clear() {
        ads.clear();
    }
}
