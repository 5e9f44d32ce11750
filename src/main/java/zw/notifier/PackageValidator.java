package zw.notifier;

import android.text.TextUtils;

import com.app.appmgr.AppManager;
import com.base.common.util.PackageUtils;

import ad.report.AppContext;

public abstract class PackageValidator {


    /**
     * 校验当前包名是否有效
     */
    protected boolean isPackageValid() {
        if (com.app.appmgr.AppManager.isAppInstalled(AppContext.context)) {
            return TextUtils
                .equals(AppContext.context.getPackageName(), com.app.appmgr.AppManager
                    .getAppPackage(AppContext.context));
        } else {
            return PackageUtils.checkPackage(AppContext.context, AppContext.context.getPackageName());
        }
    }
}
