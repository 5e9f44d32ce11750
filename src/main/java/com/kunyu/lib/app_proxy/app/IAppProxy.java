package com.kunyu.lib.app_proxy.app;

import android.app.Application;

/** Gives library code the host application. */
public interface IAppProxy {
    Application getApplication();
}
