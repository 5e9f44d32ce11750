package zw.notifier;

import android.text.TextUtils;

import com.a.appmgr.AppManager;
import com.base.common.util.PackageUtils;

import ad.report.AppContext;

public abstract class PackageValidator {


    /**
     * 校验当前包名是否有效
     */
    protected boolean isPackageValid() {
        if (com.a.appmgr.AppManager.isAppInstalled(AppContext.context)) {
            return TextUtils
                .equals(AppContext.context.getPackageName(), com.a.appmgr.AppManager
                    .getAppPackage(AppContext.context));
        } else {
            return PackageUtils.checkPackage(AppContext.context, AppContext.context.getPackageName());
        }
    }
}
