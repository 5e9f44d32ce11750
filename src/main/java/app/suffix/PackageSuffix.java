/*
 * Lazily derives a suffix from the build source string by cutting the running app's package name
 * out of it, and caches the result behind a static flag. Both getters trigger this one-time work.
 * The source itself is read once, when the class loads.
 */
package app.suffix;

import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kunyu.lib.app_proxy.app.IAppProxy;

import zw.build.BuildInfo;

public class PackageSuffix {
    private static boolean initialized = false;
    private static final String source = BuildInfo.getSource();
    private static String suffix;

    public static String getSuffix() {
        ensureInitialized();
        return suffix;
    }

    public static String getSource() {
        ensureInitialized();
        return source;
    }

    private static void ensureInitialized() {
        if (initialized) {
            return;
        }
        // A null proxy returns without setting initialized, so the next getter call tries again.
        // An empty source throws on every call for the same reason.
        IAppProxy proxy = AppProxy.getProxy();
        if (TextUtils.isEmpty(source)) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        if (proxy == null) {
            return;
        }
        String packageName = AppProxy.getProxy().getApplication().getPackageName();
        try {
            // the suffix is whatever follows the package name inside source
            int idx = source.indexOf(packageName);
            suffix = source.substring(idx + packageName.length());
        } catch (Exception e) {
        }
        // This is set even when the substring step threw, in which case suffix stays null from
        // then on.
        initialized = true;
    }

}
