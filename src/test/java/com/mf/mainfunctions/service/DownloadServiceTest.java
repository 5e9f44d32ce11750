package com.mf.mainfunctions.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.b.common.bean.CleanConfig;
import com.liulishuo.okdownload.DownloadMonitor;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.report.AppContext;
import zw.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @After
    public void tearDown() {
        OkDownload.with().setMonitor(null);
        AppConfig.INSTANCE.setForceSync(true);
        AppConfig.INSTANCE.load("", CleanConfig.class);
    }

    // A download that fails (nothing listens on the port) leaves the dialog without a local file.
    @Test
    public void failedDownloadStoresNoLocalPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // a dialog config, as a synced config file gives it (the file's name is hidden, so it is set here)
        CleanConfig config = (CleanConfig) AppConfig.INSTANCE.getBean("");
        Field dialog = CleanConfig.class.getDeclaredField("ecPicDY");
        dialog.setAccessible(true);
        dialog.set(config, new CleanConfig.DialogConfig());
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        CountDownLatch ended = new CountDownLatch(1);
        OkDownload.with().setMonitor(new DownloadMonitor() {
            @Override public void taskStart(DownloadTask task) { }
            @Override public void taskDownloadFromBreakpoint(DownloadTask task, BreakpointInfo info) { }
            @Override public void taskDownloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) { }
            @Override public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                ended.countDown();
            }
        });

        // only the URL: the extras' names are hidden (all ""), so a name or id would replace it
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("", "http://127.0.0.1:" + port + "/video.mp4");
        Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        assertTrue(ended.await(10, TimeUnit.SECONDS));
        // the service's listener hears taskEnd on the main thread
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(config.getEcPicDY().videoLocalUrl);
    }
}
