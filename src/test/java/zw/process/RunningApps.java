/*
 * Static helpers that set up the test device before code under test runs. install registers a
 * package and a MAIN/LAUNCHER activity with the shadow PackageManager. run replaces the process
 * list the ActivityManager shadow returns and empties KillRecorder.killed. waitFor drives the main
 * looper until a condition holds or 15 s pass. KillRecorder only takes effect in tests that list
 * it in @Config(shadows = ...), and its static list lives across tests, being reset only by run.
 */
package zw.process;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test device: apps installed and running as Robolectric's PackageManager/ActivityManager report them. */
public final class RunningApps {

    /** The ActivityManager, recording every package it is asked to stop. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static, so it outlives a single test; run empties it, so call run before the code that
         * may stop processes.
         */
        public static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            // The call is passed on to the Robolectric shadow, so recording does not change its
            // default handling.
            super.killBackgroundProcesses(packageName);
        }
    }

    /** Installs a launchable app (system app if asked) and returns its package name. */
    public static String install(String pkg, boolean system) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The flags are assigned rather than combined: a normal app ends up with no flags at all.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is registered before its filter because the filter is attached to an
        // existing activity.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        try {
            // The MAIN action with the LAUNCHER category is what lets the app resolve as having a
            // launcher entry; its checked exception is rethrown as AssertionError so callers need
            // no throws clause.
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return pkg;
    }

    /** Makes ActivityManager report one process per package. */
    public static void run(String... pkgs) {
        Context context = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Pids are handed out in argument order from 1000, so run(a, b, c) gives 1000, 1001 and
        // 1002.
        int pid = 1000;
        for (String pkg : pkgs) {
            // The given string is used both as the process name and as the only entry of the
            // package list, so "x:push" yields a package list holding "x:push".
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid++, new String[]{pkg});
            processes.add(info);
        }
        ShadowActivityManager am = (ShadowActivityManager) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(ActivityManager.class));
        // This replaces the whole list, so each call overrides the processes set by the previous
        // one.
        am.setProcesses(processes);
        KillRecorder.killed.clear();
    }

    /** Runs the main looper until done() holds (background work posts back to it). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs tasks queued on the main looper; the sleep gives threads off the main
            // looper time to progress between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private RunningApps() {
    }
}
