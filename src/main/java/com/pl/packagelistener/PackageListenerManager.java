/*
 * Keeps one static ListenerBuilder that holds a PackageListener. getInstance stores the context in
 * ContextHolder and runs Initializer on every call, creating the builder lazily under a class
 * lock. Callers then set a listener and call build, which throws unless a builder and a listener
 * both exist. getListener creates an empty builder if none exists, so it returns null until a
 * listener is set.
 */
package com.pl.packagelistener;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import app.context.ContextHolder;
import zw.init.Initializer;
import zw.listener.PackageListener;

public class PackageListenerManager {
    private static ListenerBuilder instance;

    /**
     * Synchronized on the class, the same lock getInstance takes, so either path creates at most
     * one builder.
     */
    private static synchronized ListenerBuilder ensureBuilder() {
        if (instance == null) {
            instance = new ListenerBuilder();
        }
        return instance;
    }

    static void ensureInitialized() throws Exception {
        checkState();
    }

    public static PackageListener getListener() {
        return ensureBuilder().listener;
    }

    private static void checkState() throws Exception {
        if (instance == null || ensureBuilder().listener == null) {
            throw new Exception(StringDecoder.decode(""));
        }
    }

    public static ListenerBuilder getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerBuilder();
                }
            }
        }
        ContextHolder.setContext(context);
        Initializer.getInstance().initialize();
        return instance;
    }

    public static class ListenerBuilder {
        PackageListener listener;
        public ListenerBuilder() {
        }

        public ListenerBuilder setListener(PackageListener listener) {
            this.listener = listener;
            return this;
        }

        public ListenerBuilder build() throws Exception {
            ensureInitialized();
            return this;
        }
    }
}
