package com.b.bgstarter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts an activity from the background (a service or receiver): by its route path, or by its
 * class name. Screens that may be started this way register their route path.
 */
public final class BgStarter {

    private static final String TAG = "BgStarter";
    private static final Map<String, Class<?>> ROUTES = new ConcurrentHashMap<>();

    private BgStarter() {
    }

    public static void register(String path, Class<?> activity) {
        ROUTES.put(path, activity);
    }

    /** @return whether the activity was started */
    public static boolean startBackgroundActivity(Context context, String target, Bundle extras) {
        Intent intent = new Intent();
        Class<?> activity = target == null ? null : ROUTES.get(target);
        if (activity != null) {
            intent.setClass(context, activity);
        } else if (target != null && !target.isEmpty()) {
            intent.setClassName(context, target);
        } else {
            return false;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot start " + target, e);
            return false;
        }
    }
}
