package zw.appinfo;

import com.b.common.util.VersionUtils;
import com.kunyu.lib.app_proxy.app.AppProxy;

/** This client's version code. */
public final class AppInfo {
    private AppInfo() {
    }

    public static long getClientVersion() {
        return VersionUtils.getVersionCode(AppProxy.getContext());
    }
}
