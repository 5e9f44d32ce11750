package com.b.common.util;

/** Whether the user has accepted the privacy agreement (kept by {@link AppUtils}). */
public final class PrivacyState {

    private PrivacyState() {
    }

    public static boolean isAccepted() {
        return !AppUtils.isPrivacyPending();
    }
}
