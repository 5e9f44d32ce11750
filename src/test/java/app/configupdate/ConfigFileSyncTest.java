/*
 * Runs the config-file update end to end against a LocalSyncServer that serves a temporary folder.
 * setUp writes two server files and a config list, starts the server, points the data address
 * property at it and registers for EventBus events. The test seeds local copies and runs
 * DataUpdater. It then parses the list with JsonUtils, asks ConfigSyncManager for outdated entries
 * and downloads them with ConfigFileDownloader. The two subscriber methods collect which files
 * were written and the final status, and tearDown releases the subscriber, property and server
 * that setUp acquired.
 */
package app.configupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tools.lib.dataupdate.bean.ConfigItemBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ad.report.AppContext;
import app.net.ServerAddress;
import app.net.LocalSyncServer;
import zw.dataupdate.DataUpdater;

@RunWith(RobolectricTestRunner.class)
public class ConfigFileSyncTest {
    /**
     * Each test gets a fresh folder that is deleted afterwards, so server files from one run do
     * not leak into the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LocalSyncServer server;
    private Application app;
    /**
     * Filled by onFile as events arrive and read only after the wait loop has seen the status
     * event.
     */
    private final List<String> updated = new ArrayList<>();
    /**
     * Stays null until the downloader's status event arrives, and the wait loop polls it.
     */
    private Logger.SyncStatusEvent status;

    @Subscribe
    public void onFile(Logger.SyncEvent event) {
        updated.add(event.getName());
    }

    @Subscribe
    public void onStatus(Logger.SyncStatusEvent event) {
        status = event;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // As on a device, where the manifest's provider starts with the app.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        File folder = tmp.newFolder("server");
        // The server copy of a.cfg differs from the local copy the test writes, while b.cfg is
        // identical on both sides.
        write(new File(folder, "files/a.cfg"), "a, second version");
        write(new File(folder, "files/b.cfg"), "b");
        // The config list, under the (hidden, so empty) key; the server fills in its address and the MD5s.
        write(new File(folder, "data/.json"), "[{\"clientver\":\"1\",\"data\":["
                + "{\"filename\":\"a.cfg\",\"url\":\"${base}/files/a.cfg\",\"md5\":\"${md5:a.cfg}\",\"ch\":[\"\"]},"
                + "{\"filename\":\"b.cfg\",\"url\":\"${base}/files/b.cfg\",\"md5\":\"${md5:b.cfg}\",\"ch\":[\"\"]}]}]");
        server = new LocalSyncServer(folder);
        // Port 0 lets the system choose a free port, and baseUrl then reports the port actually
        // bound.
        server.start(0);
        // Points the data address at the server's /data path, which holds the config list written
        // above.
        System.setProperty("server." + ServerAddress.DATA, server.baseUrl() + "/data");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Reverses setUp so later tests see neither a second subscriber nor a stale address
        // property.
        EventBus.getDefault().unregister(this);
        System.clearProperty("server." + ServerAddress.DATA);
        server.stop();
    }

    @Test
    public void fileWhoseMd5ChangedIsDownloadedAndMatchingFileKept() throws Exception {
        write(new File(app.getFilesDir(), "a.cfg"), "a, first version");
        write(new File(app.getFilesDir(), "b.cfg"), "b");

        assertTrue(DataUpdater.getInstance(app).update());
        JsonUtils.init();
        List<ConfigItemBean> lists = JsonUtils.fromJson("", new TypeToken<List<ConfigItemBean>>() {}.getType());
        // The version, channel and group filters can't pass with the hidden names (the AB group
        // is compared with ""), so the listed files go straight to the MD5 check.
        ConfigSyncManager manager = new ConfigSyncManager(app);
        // findOutdatedItems is private, so it is reached by reflection, and renaming it breaks
        // this only at run time.
        Method outdated = ConfigSyncManager.class.getDeclaredMethod("findOutdatedItems", List.class);
        outdated.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<ConfigItemBean.Data> toFetch = (List<ConfigItemBean.Data>) outdated.invoke(manager, lists.get(0).getData());
        // Only a.cfg is outdated: "a, first version" locally hashes differently from "a, second
        // version" on the server, while both b.cfg copies hash the same.
        assertEquals(1, toFetch.size());

        new ConfigFileDownloader(app).startDownloads(toFetch);
        // Polls up to 500 times at 20 ms, about 10 seconds, and idles the main looper each round
        // so callbacks posted there can run; on timeout, status is still null when it is read
        // below.
        for (int i = 0; i < 500 && status == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // A count of 1 matches the single entry handed to the downloader.
        assertEquals(1, status.getCount());
        assertEquals(List.of("a.cfg"), updated);
        assertEquals("a, second version", read(new File(app.getFilesDir(), "a.cfg")));
        // b.cfg keeps its content because it was never in the fetch list.
        assertEquals("b", read(new File(app.getFilesDir(), "b.cfg")));
    }

    /**
     * Parent directories are created first so nested paths such as files/a.cfg can be written, and
     * any existing file is overwritten.
     */
    public static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodes as UTF-8, the same charset write uses.
     */
    public static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
