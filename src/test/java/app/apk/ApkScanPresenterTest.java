/*
 * Tests the APK scan against Robolectric's external storage, holding a copy of the test app's own
 * APK and a plain file named other.apk. The view stub records the two lists the presenter shows
 * and whether a delete finished. waitFor polls those fields while running the main looper, so
 * results posted there get delivered. The first test expects the own APK in the installed list and
 * the other file in the not-installed list, then deletes only the checked entry. The second test
 * expects no APK group when storage is empty.
 */
package app.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.v.junk.bean.mireria.ApkFileBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import ad.report.AppContext;
import app.clean.task.ApkListView;
import zw.cleaner.JunkCleanerTest;
import zw.data.ApkDataManager;

@RunWith(RobolectricTestRunner.class)
public class ApkScanPresenterTest {
    /**
     * Set by showApkList; they stay null until the presenter first reports.
     */
    private List<ApkFileBean> installed;
    private List<ApkFileBean> notInstalled;
    private boolean deleted;

    private final ApkListView view = new ApkListView() {
        @Override
        public void showApkList(List<ApkFileBean> a, List<ApkFileBean> b) {
            installed = a;
            notInstalled = b;
        }

        @Override
        public void showNoDataView() {
        }

        @Override
        public void deleteSuccess() {
            deleted = true;
        }
    };

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        AppContext.init(RuntimeEnvironment.getApplication());
        ApkDataManager.getInstance().refresh(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds. Each round idles the main looper so callbacks
        // the presenter posted there get run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The assert after the loop makes a timeout fail the test rather than return quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** The app's own package, as aapt built it: an APK of an installed app. */
    private static File appApk() throws Exception {
        Properties config = new Properties();
        // The properties file comes from the test classpath. If it is missing the stream is null
        // and load throws.
        try (InputStream in = ApkScanPresenterTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk"));
    }

    @Test
    public void apksOnStorageSplitIntoInstalledAndNotInstalledAndChosenOnesAreDeleted() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File own = new File(root, "own.apk");
        own.getParentFile().mkdirs();
        // This copy's length is compared later with the size the scan reports for it.
        Files.copy(appApk().toPath(), own.toPath());
        // Made with 1234 bytes, which is the size asserted for the not-installed entry below.
        File other = JunkCleanerTest.makeFile(new File(root, "other.apk"), 1234);

        ApkScanPresenter presenter = new ApkScanPresenter();
        presenter.attachView(view);
        presenter.loadApkList();
        // The test waits only on installed, because showApkList sets both lists in one call.
        waitFor(() -> installed != null);

        assertEquals(1, installed.size());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), installed.get(0).getPackageName());
        assertEquals(own.length(), installed.get(0).getSize());
        assertEquals(1, notInstalled.size());
        assertEquals(other.getAbsolutePath(), notInstalled.get(0).getPath());
        assertEquals(1234L, notInstalled.get(0).getSize());

        // Only the not-installed list is passed to the delete; the own APK must still exist
        // afterwards.
        notInstalled.get(0).setChecked(true);
        presenter.deleteApkFiles(notInstalled);
        waitFor(() -> deleted);
        assertFalse(other.exists());
        assertTrue(own.exists());
    }

    @Test
    public void emptyStorageHasNoApkGroup() {
        // 16 is passed to getJunkGroups as it stands; with nothing on storage, no group is
        // returned.
        assertTrue(ApkDataManager.getInstance().getJunkGroups(16).isEmpty());
    }
}
