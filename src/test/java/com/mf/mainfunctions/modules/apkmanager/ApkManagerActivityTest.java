/*
 * Puts two files named .apk on external storage: a copy of the module's built resource APK, and a
 * 1234-byte file. It opens the APK manager and expects the first in list 1 and the second in list
 * 2. It then checks the single row shown on the first page, deletes it through the confirm dialog,
 * and expects only that file to be removed. waitFor polls between real sleeps and main-looper
 * idles, failing after 10 seconds.
 */
package com.mf.mainfunctions.modules.apkmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mf.mainfunctions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;
import zw.cleaner.JunkCleanerTest;
import zw.data.ApkDataManager;

/** From its screen: APKs on storage split into installed / not installed; deleting removes only the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class ApkManagerActivityTest {

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        AppContext.init(RuntimeEnvironment.getApplication());
        ValueAnimator.setDurationScale(0f);
        // ApkDataManager is a singleton shared by every test, so it is refreshed here before any
        // screen is built.
        ApkDataManager.getInstance().refresh(null);
    }

    /**
     * Each round sleeps 10 ms of real time, then runs the main-looper tasks that are due. The
     * final assert makes a 10-second timeout fail the test instead of falling through.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void apksSplitIntoInstalledAndNotInstalledAndOnlyTheChosenOneIsDeleted() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File own = new File(root, "own.apk");
        Properties config = new Properties();
        // The test config names the APK built for this module's resources. Its package is the
        // app's own, which is why list 1's single entry must carry the application's package name.
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        root.mkdirs();
        Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), own.toPath());
        // This 1234-byte file is the one entry expected in list 2, the not-installed list.
        File other = JunkCleanerTest.makeFile(new File(root, "other.apk"), 1234);

        ApkManagerActivity activity = Robolectric.buildActivity(ApkManagerActivity.class).setup().get();
        // The lists are read only once the progress bar is GONE, after the scan has filled them.
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), activity.getApkList(1).get(0).getPackageName());
        assertEquals(1, activity.getApkList(1).size());
        assertEquals(other.getAbsolutePath(), activity.getApkList(2).get(0).getPath());
        assertEquals(1, activity.getApkList(2).size());

        // the shown page: its arguments' keys are hidden (blank), so each page lists the installed APKs
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.rv_apk_list);
        // The row must exist before its checkbox can be clicked, so the list is polled until it
        // has exactly one child.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.rl_checkbox).performClick();
        page.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The file is polled rather than checked at once, and other.apk must survive the delete.
        waitFor(() -> !own.exists());
        assertTrue(other.exists());
    }
}
