/*
 * Builds a small tree under the Robolectric external storage root and registers one folder as a
 * known cache path. It then runs JunkScanner, waits for its finish callback and checks the single
 * group it reports.
 */
package app.junk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.v.junk.bean.mireria.FolderJunkItem;
import com.v.junk.bean.mireria.JunkGroup;
import com.v.junk.bean.mireria.JunkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import ad.report.AppContext;
import app.progress.ScanProgressListener;
import app.storage.CacheDirScanner;
import zw.cleaner.JunkCleanerTest;

/** The junk scan finds the known junk folders with their sizes and skips the storage root. */
@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {
    /**
     * Set by onScanFinished, and the poll loop below waits for it to become non-null.
     */
    private List<JunkItem> found;

    @Test
    public void scanFindsKnownJunkFoldersWithTheirSizesAndSkipsTheStorageRoot() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        File root = Environment.getExternalStorageDirectory();
        // Two files under junkdir, one nested in a subfolder, of 500 and 300 bytes, so the
        // folder's expected total is 800.
        JunkCleanerTest.makeFile(new File(root, "junkdir/a.tmp"), 500);
        JunkCleanerTest.makeFile(new File(root, "junkdir/b/c.tmp"), 300);
        // Sits directly at the storage root; it must neither be reported nor be removed.
        JunkCleanerTest.makeFile(new File(root, "mine.txt"), 99);
        // Gives the scan a folder name to match by adding it to CacheDirScanner's known cache
        // paths.
        CacheDirScanner.getKnownCachePaths().add("junkdir");

        JunkScanner scanner = JunkScanner.newBuilder(RuntimeEnvironment.getApplication())
                .setListener(new ScanProgressListener() {
                    @Override
                    public void onPercent(int percent) {
                    }

                    @Override
                    public void onProgress(String path, long size) {
                    }

                    @Override
                    public void onScanFinished(List<JunkItem> data) {
                        found = data;
                    }
                }).build();
        scanner.startScan();
        // Waits up to 10 seconds, sleeping 10 ms and idling the main looper each round so the
        // finish callback posted there can run.
        long end = System.currentTimeMillis() + 10000;
        while (found == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, found.size());
        JunkGroup<?> group = (JunkGroup<?>) found.get(0);
        assertEquals(3, group.getType());
        assertEquals(1, group.getList().size());
        FolderJunkItem item = (FolderJunkItem) group.getList().get(0);
        assertEquals(new File(root, "junkdir").getAbsolutePath(), item.getPath());
        // 800 = 500 + 300, so the reported size includes the file in the nested b subfolder.
        assertEquals(800L, item.getSize());
        assertTrue(new File(root, "mine.txt").exists());
    }
}
