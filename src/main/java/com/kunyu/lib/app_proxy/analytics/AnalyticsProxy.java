/*
 * Collects every analytics call of the app into one eagerly created singleton. Each event writes
 * to the Android log and goes nowhere else. Most event methods build a fixed event name and pass
 * it, with their map, to record(event, params). Two extra lookups give a per-install random id,
 * kept in private SharedPreferences, and the device's ANDROID_ID. Both return null while
 * AppContext has no context.
 */
package com.kunyu.lib.app_proxy.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

import ad.report.AppContext;

/**
 * The analytics entry point of the app. The outside analytics services are not part of this
 * build, so every event is recorded on the device only (android log); nothing is sent.
 */
public final class AnalyticsProxy {
    /**
     * This tag is package-visible, so other classes in this package can log under the same tag.
     */
    static final String TAG = "AnalyticsProxy";
    /**
     * This names the preferences file and key under which getUUid keeps its id.
     */
    private static final String PREFS = "analytics_proxy";
    private static final String KEY_UUID = "uuid";
    /**
     * The instance is created when the class loads, so getAnalytics never returns null and needs
     * no locking.
     */
    private static final AnalyticsProxy ANALYTICS = new AnalyticsProxy();

    private AnalyticsProxy() {
    }

    public static AnalyticsProxy getAnalytics() {
        return ANALYTICS;
    }

    public void record(String event) {
        record(event, null);
    }

    public void record(String event, Map<String, ?> params) {
        // For example, record("x", {a=1}) logs "x {a=1}" and a null map logs just "x". An empty
        // map still adds " {}".
        Log.i(TAG, event + (params == null ? "" : " " + params));
    }

    public void recordEvent(String event, Map<String, ?> params) {
        record(event, params);
    }

    public void reyunAdIdRequest(Map<String, ?> params) {
        record("adIdRequest", params);
    }

    public void reyunAdIdFill(Map<String, ?> params) {
        record("adIdFill", params);
    }

    public void reyunAdIdFailed(Map<String, ?> params) {
        record("adIdFailed", params);
    }

    public void reyunAdIdClick(Map<String, ?> params) {
        record("adIdClick", params);
    }

    /**
     * This method logs directly instead of going through record, so its line reads "relatedAdClick
     * <platform> <placementId>" with no map part.
     */
    public void reyunRelatedAdClick(String platform, String placementId) {
        Log.i(TAG, "relatedAdClick " + platform + " " + placementId);
    }

    public void reyunPlacmentRequest(Map<String, ?> params) {
        record("placementRequest", params);
    }

    public void reyunPlacmentFailed(Map<String, ?> params) {
        record("placementFailed", params);
    }

    public void reyunLayerRequest(Map<String, ?> params) {
        record("layerRequest", params);
    }

    public void reyunKeyEvent2(Map<String, ?> params) {
        record("keyEvent2", params);
    }

    public void reyunKeyEvent3(Map<String, ?> params) {
        record("keyEvent3", params);
    }

    public void reyunKeyEvent4(Map<String, ?> params) {
        record("keyEvent4", params);
    }

    public void onThrowable(Throwable t) {
        Log.w(TAG, "throwable", t);
    }

    public void initFinderAndTracking(int mode, String channel, String finderId) {
        Log.i(TAG, "init mode=" + mode + " channel=" + channel + " finderId=" + finderId);
    }

    /** A random id made on first use and kept for the install. */
    public String getUUid() {
        Context context = AppContext.getContext();
        // With no context yet, nothing is read or created, and the caller gets null instead of an
        // id.
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        // On the first call no id is stored yet, so a new random one is made. apply() writes it in
        // the background, and later calls within the process already read it back from the
        // in-memory preferences.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public String getRyDeviceId() {
        Context context = AppContext.getContext();
        // This returns the system ANDROID_ID string, or null when there is no context.
        return context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
