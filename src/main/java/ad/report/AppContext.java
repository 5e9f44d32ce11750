package ad.report;

import android.content.Context;

/** TEMPORARY in branch h6 (h1 owns this class): the application context, set at start. */
public class AppContext {
    public static Context context;
}
