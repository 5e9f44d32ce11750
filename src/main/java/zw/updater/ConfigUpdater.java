/*
 * A lazily created singleton. Each checkUpdate call queues Logger.sync, with the application
 * context, on its own single worker thread, so syncs run one after another and never on the
 * caller's thread.
 */
package zw.updater;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.configupdate.Logger;

/** Checks the app's config files against the config lists off the main thread (see Logger.sync). */
public class ConfigUpdater {
    /**
     * The field is volatile for the double-checked locking below, so a thread that sees it as
     * non-null also sees a fully built instance.
     */
    private static volatile ConfigUpdater instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ConfigUpdater(Context context) {
        // The first caller's context is kept; later getInstance calls ignore the context they
        // pass.
        this.context = context.getApplicationContext();
    }

    public static ConfigUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigUpdater.class) {
                if (instance == null) {
                    instance = new ConfigUpdater(context);
                }
            }
        }
        return instance;
    }

    public void checkUpdate() {
        executor.execute(() -> Logger.sync(context));
    }
}
