package zw.cachepaths;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.v.junk.bean.cachepaths.AppCachePath;
import com.v.junk.bean.cachepaths.CachePath;

import java.util.ArrayList;
import java.util.List;

import zw.config.ConfigReader;
import zw.reflect.StringListToken;

/**
 * 各应用的缓存路径库（下发配置 "app_cache_paths"，JSON 列表）
 */
public class CachePathManager {
    static final String KEY_APP_CACHE_PATHS = "app_cache_paths";
    private static CachePathManager instance;
    private final List<AppCachePath> appCachePaths;

    private CachePathManager() {
        List<AppCachePath> list = ConfigReader.load(AppProxy.getContext())
                .load(KEY_APP_CACHE_PATHS, new StringListToken<List<AppCachePath>>() {
                }.getType());
        appCachePaths = list == null ? new ArrayList<>() : list;
    }

    public static synchronized CachePathManager getInstance() {
        if (instance == null) {
            instance = new CachePathManager();
        }
        return instance;
    }

    public List<AppCachePath> getAppCachePaths() {
        return appCachePaths;
    }

    public boolean hasCachePaths(String pkgName) {
        return !getCachePaths(pkgName).isEmpty();
    }

    public List<CachePath> getCachePaths(String pkgName) {
        for (AppCachePath app : appCachePaths) {
            if (app.getPkgName() != null && app.getPkgName().equals(pkgName) && app.getPaths() != null) {
                return app.getPaths();
            }
        }
        return new ArrayList<>();
    }
}
