package ad.report;

import android.app.Application;
import android.content.Context;

import app.context.ContextHolder;

/**
 * The one application context of the app. {@link #init(Application)} is called once when the
 * application starts; every other name of the context (AppProxy, ContextHolder, the fields below)
 * reads the value set here.
 */
public class AppContext {
    public static Context context;

    /* The same application context, under the names some screens read it by. */
    public static Context adEnabled;
    public static Context FLAG_BASE;
    public static Context AD_SWITCH;

    private static Application application;
    private static final AppContext INSTANCE = new AppContext();

    /** The analytics mode the tracker was started with. */
    private int mode;

    public static void init(Application app) {
        application = app;
        context = app;
        adEnabled = app;
        FLAG_BASE = app;
        AD_SWITCH = app;
        ContextHolder.setContext(app);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
