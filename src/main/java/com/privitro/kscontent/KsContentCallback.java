/*
 * Reports the outcome of a content page load; KsContentLoader passes the container view on
 * success, or a null message when there is no content.
 */
package com.privitro.kscontent;

import android.view.View;

/**
 * 快手内容入口的加载结果
 */
public interface KsContentCallback {
    void onKsContentLoaded(View view);

    void onKsContentLoadError(String msg);
}
