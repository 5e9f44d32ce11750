/*
 * Serves an upgrade description and an APK from a LocalSyncServer over a temporary folder, points
 * the app's upgrade address at it through a system property, then drives the first start and
 * watches which activities get started. When the served versionCode is above the manifest's, the
 * upgrade screen's intent appears; building that screen shows the served version name, and its
 * start button downloads the APK into the app's files folder. When the codes are equal, no upgrade
 * intent appears within the wait.
 */
package com.vallelia.cleaner;

import static app.configupdate.ConfigFileSyncTest.read;
import static app.configupdate.ConfigFileSyncTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cc.dialog.WelcomeDialog;
import com.linglong.weather.clear.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.net.LocalSyncServer;
import app.net.ServerAddress;

/** The in-app upgrade from the program's start (welcome → agree → Bugly.init) against the local upgrade server. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File folder;
    private LocalSyncServer server;

    @Before
    public void setUp() throws Exception {
        folder = tmp.newFolder("server");
        // The file the served apkUrl names; the first test compares the downloaded copy with this
        // text.
        write(new File(folder, "files/weather-2.apk"), "the new version");
        server = new LocalSyncServer(folder);
        // Port 0 lets the server take a free port, so the address is read from baseUrl after
        // start.
        server.start(0);
        // The key is "server." plus the upgrade address name; it is set before any test starts the
        // app, and tearDown clears it so later tests use the default.
        System.setProperty("server." + ServerAddress.UPGRADE, server.baseUrl() + "/upgrade");
    }

    @After
    public void tearDown() {
        System.clearProperty("server." + ServerAddress.UPGRADE);
        server.stop();
    }

    @Test
    public void newerVersionOpensUpgradeScreenWhoseStartDownloadsTheFile() throws Exception {
        serve(2, "2.0");
        Intent upgrade = startAndAwaitUpgradeScreen(20_000);
        assertNotNull(upgrade);

        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        assertFalse(screen.isFinishing());
        assertEquals("2.0", ((TextView) screen.findViewById(R.id.version)).getText().toString());

        screen.findViewById(R.id.start).performClick();
        // Polls up to 400 times at 50 ms, about 20 seconds, idling the main looper so download
        // callbacks posted there run; it stops early once the task reports COMPLETE.
        for (int i = 0; i < 400 && Beta.getStrategyTask().getStatus() != DownloadTask.COMPLETE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(DownloadTask.COMPLETE, Beta.getStrategyTask().getStatus());
        // The assertion expects the download in the app's files folder under the name the served
        // apkUrl ends with.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "weather-2.apk");
        assertEquals("the new version", read(saved));
    }

    @Test
    public void sameVersionOpensNoUpgradeScreen() throws Exception {
        serve(1, "1.0");

        // Only a 3 second window: the absence of the upgrade screen is judged by nothing starting
        // in that time.
        assertNull(startAndAwaitUpgradeScreen(3_000));
    }

    /** The manifest's versionCode is 1. */
    private void serve(int versionCode, String versionName) throws Exception {
        // Rewritten per test: versionCode decides whether start-up opens the upgrade screen, and
        // apkUrl names the APK written in setUp.
        write(new File(folder, "upgrade.json"), "{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionName
                + "\",\"title\":\"Weather\",\"newFeature\":\"faster\",\"apkUrl\":\"${base}/files/weather-2.apk\"}");
    }

    /** First run: the launcher, then agree in the welcome dialog; the upgrade screen's intent if start-up opens it in time. */
    private static Intent startAndAwaitUpgradeScreen(long millis) throws InterruptedException {
        // The first WelcomeDialog among all shown dialogs is clicked; get() throws
        // NoSuchElementException if the splash showed none.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof WelcomeDialog).map(Dialog.class::cast)
                .findFirst().get().findViewById(R.id.btn_double_agree).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Intents for other activities are taken and skipped without a sleep, so a queue of them
        // drains quickly; only an empty queue waits 50 ms before the next pass.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(50);
            }
        }
        return null;
    }
}
