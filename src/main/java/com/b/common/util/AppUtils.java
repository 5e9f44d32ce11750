package com.b.common.util;

import ad.report.AppContext;
import android.content.Context;
import android.content.SharedPreferences;


/**
 * App-level state: the privacy agreement (shown until agreed, revoked by rollback),
 * first start of a new version, network and permission state.
 */
public final class AppUtils {

    private static final String PREFS = "app_state";
    private static final String KEY_AGREED = "privacy_agreed";
    private static final String KEY_VERSION = "last_version_code";

    private AppUtils() {
    }

    public static void markAgreed() {
        prefs().edit().putBoolean(KEY_AGREED, true).apply();
    }

    /** The privacy agreement has not been accepted yet. */
    public static boolean isPrivacyPending() {
        return !prefs().getBoolean(KEY_AGREED, false);
    }

    /** Withdraws the privacy agreement: the next start asks again. */
    public static void rollback() {
        prefs().edit().remove(KEY_AGREED).apply();
    }

    /** True once per installed version: on the first call after an install or an upgrade. */
    public static boolean isNewVersion() {
        int current = VersionUtils.getVersionCode(AppContext.context);
        SharedPreferences prefs = prefs();
        if (prefs.getInt(KEY_VERSION, -1) == current) {
            return false;
        }
        prefs.edit().putInt(KEY_VERSION, current).apply();
        return true;
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(AppContext.context);
    }

    public static boolean isPermissionGranted() {
        return PermissionChecker.hasPermission(AppContext.context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
