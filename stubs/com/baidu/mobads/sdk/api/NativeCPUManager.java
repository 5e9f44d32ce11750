// Stand-in for Baidu Mobads (com.baidu.mobads.sdk.api) NativeCPUManager: every content load answers "no fill" through onAdError.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    /** The error code of an empty answer. */
    public static final int NO_FILL = 0;
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /**
     * Answers onAdError with NO_FILL at once, on the calling thread, ignoring its arguments; the
     * SDK fetches items for onAdLoaded.
     */
    public void loadAd(int page, int count, boolean showAd) {
        listener.onAdError("no fill", NO_FILL);
    }

    public interface CPUAdListener {
        void onAdError(String msg, int code);

        void onAdLoaded(List<IBasicCPUData> list);

        void onExitLp();

        void onDisLikeAdClick(int position, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }
}
