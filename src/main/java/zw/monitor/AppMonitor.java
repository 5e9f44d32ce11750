/*
 * Registers one process-wide ComponentCallbacks2 that passes the system's trim and low-memory
 * signals to Glide, so Glide's memory cache shrinks or is emptied.
 */
package zw.monitor;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/** Watches the app's memory: when the system asks the app to trim memory, the image cache gives it back. */
public final class AppMonitor implements ComponentCallbacks2 {

    private static AppMonitor instance;
    private final Context context;

    private AppMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls and a null context are ignored, so only the first non-null context registers;
     * synchronized stops two threads from registering twice.
     */
    public static synchronized void init(Context context) {
        if (instance != null || context == null) {
            return;
        }
        instance = new AppMonitor(context);
        instance.context.registerComponentCallbacks(instance);
    }

    @Override
    public void onTrimMemory(int level) {
        Glide.get(context).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        Glide.get(context).clearMemory();
    }

    /**
     * Configuration changes need no action here.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }
}
