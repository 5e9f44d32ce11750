package com.b.common.util;

import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/** Reads what an activity was opened with: a notification tap is counted as such. */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static void handleIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false)) {
            EventTracker.track(StringDecoder.decode(""));
        }
    }
}
