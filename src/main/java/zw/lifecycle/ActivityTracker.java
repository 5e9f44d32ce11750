package zw.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelia.cleaner.CallBackSplashActivity;
import com.vallelia.cleaner.SplashActivity;
import com.vallelia.cleaner.StringDecoder;

/**
 * Knows whether the app is in the foreground. When it comes back from the background to one of
 * its pages (not a splash), the warm splash ({@link CallBackSplashActivity}) is shown over it, with
 * the flag that tells it the user just came back to the app.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityTracker instance;
    private int started;
    private boolean wasInBackground;

    private ActivityTracker() {
    }

    public static synchronized void init(Application application) {
        if (instance != null || application == null) {
            return;
        }
        instance = new ActivityTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static boolean isForeground() {
        return instance != null && instance.started > 0;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        started++;
        if (started == 1 && wasInBackground) {
            wasInBackground = false;
            if (!(activity instanceof SplashActivity)) {
                Intent intent = new Intent(activity, CallBackSplashActivity.class);
                intent.putExtra(StringDecoder.decode(""), true);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        started--;
        if (started <= 0) {
            started = 0;
            if (!activity.isChangingConfigurations()) {
                wasInBackground = true;
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
