/*
 * Puts a 321-byte game.apk in the shared Download folder and makes the package manager report it
 * as the archive of com.example.game, which is not installed; it then opens HomeActivity. The
 * reminder appears asynchronously, so the test polls the main looper until the view is visible and
 * then taps it. The resulting installer intent must be ACTION_VIEW with the package-archive type
 * and a content URI, and a query on that URI must report the file's name and size.
 */
package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import com.b.common.util.AppUtils;
import com.linglong.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import zw.cleaner.JunkCleanerTest;

/** The home page's install reminder: an APK of an app not installed in Download/; a tap opens the installer on it. */
@RunWith(RobolectricTestRunner.class)
public class InstallRemindTest {

    @Test
    public void tapOnTheReminderOpensTheInstallerOnTheDownloadedApk() throws Exception {
        // Records agreement first so HomeActivity opens without the welcome prompt.
        AppUtils.markAgreed();
        // as on a device, Download/ lies in shared storage (Robolectric keeps the two apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The 321 bytes written here are the size later read back through the provider.
        File apk = JunkCleanerTest.makeFile(new File(download, "game.apk"), 321);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Only the package manager's shadow knows this archive; nothing installs com.example.game,
        // so it counts as not installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), game);

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View remind = home.findViewById(R.id.view_install_remind);
        // Up to 500 rounds of 10 ms, about 5 seconds, for the reminder to appear; each round lets
        // main-thread results run.
        for (int i = 0; i < 500 && remind.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, remind.getVisibility());
        remind.performClick();

        Intent installer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK reaches the installer through a content provider rather than a file path.
        assertEquals("content", installer.getData().getScheme());
        // Queried with no projection, the provider returns its default columns, which include the
        // display name and size.
        try (Cursor file = home.getContentResolver().query(installer.getData(), null, null, null, null)) {
            file.moveToFirst();
            assertEquals("game.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(321, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
