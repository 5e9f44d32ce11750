/*
 * Checks the CleanConfig AppConfig holds for clean_config.json before and after a file of that
 * name is written to the app's files folder and loaded with force sync on. Without the file the
 * switches read are false, ecPicDY is null and CacheRefresher treats a scan just marked as not
 * valid. After loading, the written values show through both getConfig and getRemoteConfig and the
 * scan counts as valid. tearDown deletes the file and loads again so later tests do not see this
 * test's values.
 */
package zw.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.b.common.bean.CleanConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import ad.report.AppContext;
import app.refresh.CacheRefresher;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private static final String NAME = "clean_config.json";
    private File file;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        file = new File(app.getFilesDir(), NAME);
    }

    @After
    public void tearDown() {
        file.delete();
        // Force sync is set before every load in this class, here and in the test alike.
        AppConfig.INSTANCE.setForceSync(true);
        AppConfig.INSTANCE.load(NAME, CleanConfig.class);
    }

    @Test
    public void freshInstallKeepsSwitchesOffAndLoadsTheSyncedFile() throws Exception {
        CleanConfig fresh = (CleanConfig) AppConfig.INSTANCE.getConfig(NAME);
        assertFalse(fresh.getBackAlert().backSw);
        assertFalse(fresh.getCommon().mainPageBaidu);
        assertFalse(fresh.getGuideViewConfig().isEnabled);
        assertNull(fresh.getEcPicDY());
        // no valid-interval configured: a scan result is never reused
        CacheRefresher.markRefreshed(0);
        assertFalse(CacheRefresher.isCacheValid(0));

        try (FileWriter w = new FileWriter(file)) {
            // scan gets a valid interval of 10 and common is left out, so mainPageBaidu keeps its
            // default false after loading.
            w.write("{\"funValidInterval\":{\"scan\":10},\"backAlert\":{\"backSw\":true},"
                    + "\"ecPicDY\":{\"enable\":true,\"dialogContentUrl\":\"u\"}}");
        }
        AppConfig.INSTANCE.setForceSync(true);
        AppConfig.INSTANCE.load(NAME, CleanConfig.class);

        CleanConfig loaded = (CleanConfig) AppConfig.INSTANCE.getConfig(NAME);
        assertTrue(AppConfig.INSTANCE.getRemoteConfig().getBackAlert().backSw);
        assertTrue(loaded.getEcPicDY().enable);
        assertFalse(loaded.getCommon().mainPageBaidu);
        // The mark made before loading now falls within the interval of 10, so the same check with
        // argument 0 turns true.
        assertTrue(CacheRefresher.isCacheValid(0));
    }
}
