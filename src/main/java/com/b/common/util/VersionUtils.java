/*
 * Reports this app's version code and name from its PackageInfo, with 0 and "" when the package
 * can't be found. The channel comes from ChannelUtils. matches parses range text and tests an
 * integer against it, and blank or malformed text counts as no match.
 */
package com.b.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/** This app's version, channel and version-range matching. */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 the long version code is cast to int, which keeps its low 32 bits; older
        // releases read the int field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }

    /**
     * Whether the version is in the segment: "N" (exactly N), "A-B" (A to B inclusive),
     * "A-" (A or later) or "-B" (B or earlier).
     */
    public static boolean matches(int version, String segment) {
        if (TextUtils.isEmpty(segment)) {
            return false;
        }
        String s = segment.trim();
        try {
            // Only the first dash splits the bounds. "3-5" with version 4 gives 4 >= 3 and 4 <= 5,
            // so true; "5-7-9" leaves high "7-9", which parseInt rejects, so false.
            int dash = s.indexOf('-');
            if (dash < 0) {
                return version == Integer.parseInt(s);
            }
            String low = s.substring(0, dash).trim();
            String high = s.substring(dash + 1).trim();
            // A lone "-" would otherwise match every version.
            if (low.isEmpty() && high.isEmpty()) {
                return false;
            }
            // An empty side means no bound: "10-" with version 12 is true, and "-5" with version 6
            // is false.
            return (low.isEmpty() || version >= Integer.parseInt(low))
                    && (high.isEmpty() || version <= Integer.parseInt(high));
        } catch (NumberFormatException e) {
            // Any non-numeric bound, such as "a-5", ends here as no match.
            return false;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for no extra parts, only the basic fields such as version code and
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
