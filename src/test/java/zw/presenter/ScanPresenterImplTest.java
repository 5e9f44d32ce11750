package zw.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import zw.cleaner.JunkCleanerTest;
import zw.junk.BasePresenter;
import zw.scan.ScanView;
import zw.thumbnail.ThumbnailResult;

@RunWith(RobolectricTestRunner.class)
public class ScanPresenterImplTest {
    private final Map<Integer, List<BasePresenter>> scanned = new HashMap<>();
    private final Map<Integer, Integer> thumbnails = new HashMap<>();
    private List<BasePresenter> all;
    private boolean cleaned;

    private final ScanView view = new ScanView() {
        @Override
        public void onScan(int junkType, List<BasePresenter> presenters) {
            scanned.put(junkType, presenters);
        }

        @Override
        public void onSizeUpdate(int junkType, String fileName, int scanCount, int totalCount, long appSize) {
        }

        @Override
        public void onScanCompleted(List<BasePresenter> groups) {
            all = groups;
        }

        @Override
        public void onCleanCompleted() {
            cleaned = true;
        }

        @Override
        public void onThumbnailCompleted(int type, ThumbnailResult result) {
        }

        @Override
        public void onAllThumbnailCompleted(int type, ThumbnailResult result) {
            thumbnails.put(type, result.getItems().size());
        }
    };

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long size(Map<Integer, List<BasePresenter>> map, int type) {
        long size = 0;
        for (BasePresenter group : map.get(type)) {
            size += group.getSize();
        }
        return size;
    }

    @Test
    public void scansWeChatFoldersByCategoryAndCleansOnlyTheChosenGroups() throws Exception {
        File wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        String account = "0123456789abcdef0123456789abcdef/";
        File pic1 = JunkCleanerTest.makeFile(new File(wx, account + "image2/ab/1.jpg"), 100);
        JunkCleanerTest.makeFile(new File(wx, account + "image2/cd/2.jpg"), 150);
        File video = JunkCleanerTest.makeFile(new File(wx, account + "video/v.mp4"), 400);
        File voice = JunkCleanerTest.makeFile(new File(wx, account + "voice2/x/y.amr"), 60);
        File log = JunkCleanerTest.makeFile(new File(wx, "xlog/a.xlog"), 30);

        ScanPresenterImpl presenter = new ScanPresenterImpl(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
        presenter.startScan();
        waitFor(() -> all != null);

        assertEquals(250L, size(scanned, 7));
        assertEquals(2, (int) thumbnails.get(13));
        assertEquals(400L, size(scanned, 8));
        assertEquals(60L, size(scanned, 9));
        assertEquals(30L, size(scanned, 6));
        assertTrue(scanned.get(10).isEmpty());
        assertEquals(4, all.size());

        presenter.clean(scanned.get(9));
        presenter.clean(scanned.get(6));
        waitFor(() -> cleaned);
        Thread.sleep(100);
        assertFalse(voice.exists());
        assertFalse(log.exists());
        assertTrue(pic1.exists());
        assertTrue(video.exists());
    }

    @Test
    public void noWeChatFoldersFindsNothing() throws Exception {
        ScanPresenterImpl presenter = new ScanPresenterImpl(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
        presenter.startScan();
        waitFor(() -> all != null);
        assertTrue(all.isEmpty());
    }
}
