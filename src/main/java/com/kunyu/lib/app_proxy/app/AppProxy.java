package com.kunyu.lib.app_proxy.app;

import android.app.Application;

import ad.report.AppContext;

/** Static access to the application that {@link AppContext#init(Application)} set. */
public class AppProxy {
    private static final IAppProxy PROXY = AppContext::getApplication;

    /** Null until the application has been set. */
    public static IAppProxy getProxy() {
        return AppContext.getApplication() == null ? null : PROXY;
    }

    public static Application getInstance() {
        return AppContext.getApplication();
    }

    public static Application getContext() {
        return AppContext.getApplication();
    }

    public static Application getApplication() {
        return AppContext.getApplication();
    }
}
