/*
 * Records install or update times per package in a private SharedPreferences file, storing the
 * current wall-clock milliseconds under the package name. One shared instance is reached through
 * the Companion object and is created lazily under a lock. Reading a package with no record yields
 * 0.
 */
package com.vallelia.cleaner.service;

import android.content.Context;
import android.content.SharedPreferences;

import ad.report.AppContext;

/** Keeps, per package, the time the app was last installed or updated. */
public class InstallRecorder {

    /** Reached as {@code InstallRecorder.Companion.getInstance()}. */
    public static final Companion Companion = new Companion();

    private static final String PREFS = "install_records";
    /**
     * Written only inside Companion.getInstance, which is synchronized.
     */
    private static InstallRecorder instance;

    public static final class Companion {
        private Companion() {
        }

        public synchronized InstallRecorder getInstance() {
            if (instance == null) {
                instance = new InstallRecorder();
            }
            return instance;
        }
    }

    public void record(String packageName) {
        // A null name is ignored instead of becoming a preference key.
        if (packageName == null) {
            return;
        }
        // apply writes to disk asynchronously, but a later read in the same process already sees
        // the new value.
        prefs().edit().putLong(packageName, System.currentTimeMillis()).apply();
    }

    public long getInstallTime(String packageName) {
        // 0 means no record exists.
        return prefs().getLong(packageName, 0L);
    }

    private SharedPreferences prefs() {
        // Needs AppContext.context to be set first, which the application does at the start of
        // onCreate.
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
