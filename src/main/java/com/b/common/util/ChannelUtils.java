/*
 * Reads the UMENG_CHANNEL meta-data value from the app's manifest on the first call and keeps it
 * in a static field for later calls.
 */
package com.b.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The distribution channel, from the manifest meta-data the Umeng SDK reads too. */
public final class ChannelUtils {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private static String channel;

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        // Cached even when empty, so the manifest is read only once per process, and later calls
        // ignore their context.
        if (channel != null) {
            return channel;
        }
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // meta.get also accepts non-string values, e.g. a numeric channel, which
            // String.valueOf turns into text.
            if (meta != null && meta.get(CHANNEL_KEY) != null) {
                value = String.valueOf(meta.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        channel = value;
        return value;
    }
}
