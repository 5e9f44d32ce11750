/*
 * Calls AppInitManager's non-public registerPackageListener by reflection on the shared instance,
 * so only the package listener is set up rather than the whole start-up. It then installs a
 * package in Robolectric's package manager and sends ACTION_PACKAGE_ADDED for it. The test polls
 * the app database until an AppDetail with that package name appears, then checks that
 * InstallRecorder holds a positive install time for it.
 */
package com.vallelia.cleaner.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.AppDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;

/** An install broadcast reaches start-up's handler, which records the app. */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallTest {

    @Test
    public void anInstallBroadcastReachesStartUpsHandlerWhichRecordsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // the package listener as start-up's module init registers it
        Method register = AppInitManager.class.getDeclaredMethod("registerPackageListener");
        // getDeclaredMethod finds the non-public method, and setAccessible lets invoke call it.
        register.setAccessible(true);
        register.invoke(AppInitManager.getInstance());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.fresh";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.fresh";
        // The package is installed before the broadcast, so a handler that looks it up in the
        // package manager can find it.
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        // Idling delivers the broadcast on the main looper; the record may still be written on
        // another thread, so the polling below waits for it.
        shadowOf(Looper.getMainLooper()).idle();

        idleUntil(() -> recorded(app, "com.example.fresh"));
        assertTrue(InstallRecorder.Companion.getInstance().getInstallTime("com.example.fresh") > 0);
    }

    private static boolean recorded(Application app, String pkg) {
        // blockingFirst waits for the DAO stream's first emission, one snapshot of all rows
        // including system apps.
        for (AppDetail a : ExpressDatabase.getInstance(app).getAppDetailDao().getAllIncludeSysApp().blockingFirst()) {
            if (a.getPkgName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 750 checks at 20 ms, about 15 seconds; the final assertTrue checks again, so a
        // timeout fails the test instead of passing.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
