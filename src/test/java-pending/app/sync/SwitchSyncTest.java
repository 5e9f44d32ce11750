package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ad.report.AppContext;
import app.configupdate.Logger;
import app.net.LocalSyncServer;
import app.net.ServerAddress;
import zw.event.ActionEvent;

/**
 * Server switch sync: SyncManager posts its request to the switch server (the local stand-in) and
 * takes in the answer {code, message, data:{resource}}: it stores the resource switch and the
 * sync time (under hidden keys), the sync counts as done and its events go out.
 *
 * PENDING for good while the hidden strings stay hidden: the request method and the body's
 * charset are hidden strings, which decode to "", and the JDK refuses both
 * (HttpURLConnection.setRequestMethod("") and new OutputStreamWriter(out, "") throw), so the
 * request never leaves. With the real strings this test runs as it stands.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LocalSyncServer server;
    private final List<Object> heard = new ArrayList<>();

    @Subscribe
    public void onSynced(Logger.SyncEvent event) {
        heard.add(event);
    }

    @Subscribe
    public void onAction(ActionEvent<?> event) {
        heard.add(event.getCode());
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        File folder = tmp.newFolder("server");
        Files.write(new File(folder, "sync.json").toPath(),
                "{\"code\":0,\"message\":\"\",\"data\":{\"resource\":1}}".getBytes(StandardCharsets.UTF_8));
        server = new LocalSyncServer(folder);
        server.start(0);
        System.setProperty("server." + ServerAddress.SYNC, server.baseUrl() + "/sync");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("server." + ServerAddress.SYNC);
        server.stop();
    }

    @Test
    public void storesTheServersAnswer() {
        assertTrue(SyncManager.runSync(SyncManager.instance, 1));

        assertEquals(3, heard.size());
        assertTrue(heard.get(0) instanceof Logger.SyncEvent);
        assertEquals(List.of(9876, 9877), heard.subList(1, 3));
    }
}
