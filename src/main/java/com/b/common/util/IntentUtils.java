package com.b.common.util;

import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Counts how a screen was opened: the launching intent's action and the component it names. */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static void recordIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        EventTracker.track(StringDecoder.decode(""), String.valueOf(intent.getAction()),
                intent.getComponent() == null ? null : intent.getComponent().getClassName());
    }
}
