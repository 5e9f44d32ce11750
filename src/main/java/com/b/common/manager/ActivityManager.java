package com.b.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's live activities (added in onCreate, removed in onDestroy) and the
 * number of started ones (counted in onStart/onStop).
 */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top of the stack, or null. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every activity on the stack and empties it. */
    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public synchronized void countPlus() {
        startedCount++;
    }

    public synchronized void countReduce() {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    /** Number of started (visible) activities: above 0 while the app is in the foreground. */
    public synchronized int getActivityCount() {
        return startedCount;
    }
}
