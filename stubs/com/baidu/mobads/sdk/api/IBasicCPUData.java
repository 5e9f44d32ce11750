// Stand-in for Baidu Mobads (com.baidu.mobads.sdk.api) IBasicCPUData, one item of the content feed.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    boolean isNeedDownloadApp();

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback);

    void handleDislikeClick(View view, int position);

    interface CpuNativeStatusCB {
        void onNotifyPerformance(String info);

        void onAdStatusChanged(String info, int status);

        void onAdDownloadWindowShow();

        void onPermissionShow();

        void onPermissionClose();

        void onPrivacyClick();

        void onPrivacyLpClose();
    }
}
