package zw.notifier;

import android.content.Context;

import com.b.common.util.NetworkUtils;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;

import zw.device.CacheSizeCalculator;

public abstract class CacheNotifier extends NotifierBase {


    private static final int DEFAULT_CACHE_SIZE = 30;


    public NotificationInfo buildNotificationInfo(Context context) {
        if (!enabled) {
            return null;
        }
        if (NetworkUtils.isNetworkAvailable(context) && isCleanEnabled() && isFeatureEnabled()
                && isPackageValid()) {
            if (calculator == null) {
                calculator = new CacheSizeCalculator();
            }
            float size = calculator.calculate(context);
            int cacheSize = (int) (size * 100);
            String finalCacheSize =
                    DEFAULT_CACHE_SIZE < cacheSize ? String.valueOf(cacheSize) : String
                            .valueOf(DEFAULT_CACHE_SIZE);
            String notifyInfo = StringDecoder.decode("");
            return new NotificationInfo(getPackageName(), finalCacheSize, finalCacheSize, null, null, type,
                    notifyInfo);
        } else {
            return null;
        }

    }

    /**
     * 判断清理开关是否打开
     */
    protected abstract boolean isCleanEnabled();


    /**
     * 判断特性开关是否打开
     */
    protected abstract boolean isFeatureEnabled();
}
