/*
 * Sends one event with a decoded name and two decoded prefixes: one joined to the chance key, the
 * other to the chance value.
 */
package zw.tracker;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/**
 * 结果页展示的统计：带上广告 chance 的键和值
 */
public final class ResultTracker {

    private ResultTracker() {
    }

    public static void track(Context context, String chanceValue, String chanceKey) {
        // A null context sends nothing.
        if (context == null) {
            return;
        }
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + chanceKey,
                StringDecoder.decode("") + chanceValue);
    }
}
