package com.b.common.util;

import android.content.Context;

/**
 * Called each time the home page starts. Nothing in this build names the page it would open, so
 * it opens none.
 */
public final class PHActivity {

    private PHActivity() {
    }

    public static void start(Context context) {
    }
}
