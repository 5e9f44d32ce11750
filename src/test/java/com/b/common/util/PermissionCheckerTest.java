/*
 * Grants the storage permissions one at a time to the Robolectric application and checks that
 * PermissionChecker reports them granted only once both read and write are held.
 */
package com.b.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void grantedOnlyWhenEveryStoragePermissionIs() {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application starts with no runtime permissions granted.
        assertFalse(PermissionChecker.hasPermission(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read access alone is not enough.
        assertFalse(PermissionChecker.isGranted(app));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once write is also granted, both the call with REQUIRED_PERMISSION and isGranted report
        // true.
        assertTrue(PermissionChecker.hasPermission(app, PermissionChecker.REQUIRED_PERMISSION));
        assertTrue(PermissionChecker.isGranted(app));
    }
}
