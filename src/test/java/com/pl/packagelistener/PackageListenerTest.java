package com.pl.packagelistener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zw.packages.PackageCallback;
import zw.pkginfo.PackageInfo2;

/**
 * Start-up's package listener: install, update and removal broadcasts reach the listener set on the
 * manager (a new install as "changed", an update as "added", as AppInitManager's reactions take them).
 */
@RunWith(RobolectricTestRunner.class)
public class PackageListenerTest {

    @Test
    public void installUpdateAndRemovalReachTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        PackageListenerManager.getInstance(app).setListener(new PackageCallback() {
            @Override
            public void onPackageAdded(PackageInfo2 info) {
                heard.add("added " + info.getPkgName());
            }

            @Override
            public void onPackageChanged(PackageInfo2 info) {
                heard.add("changed " + info.getPkgName());
            }

            @Override
            public void onPackageRemoved(PackageInfo2 info) {
                heard.add("removed " + info.getPkgName());
            }
        }).build();

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:a.b")));
        // an update: the old version is removed and the new one added, both "replacing"
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:a.b"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:a.b"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:a.b")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("changed a.b", "added a.b", "removed a.b"), heard);
    }
}
