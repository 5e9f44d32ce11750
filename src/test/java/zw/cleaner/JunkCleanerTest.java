/*
 * Creates files under Robolectric's external storage, describes them as a folder group and a cache
 * group of junk items, and runs a JunkCleaner built from them with a progress listener. The test
 * polls until onComplete, idling the main looper so listener calls posted there can run. It then
 * checks which files are gone and that the cleaned size and the sum of progress values agree.
 */
package zw.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.v.junk.bean.mireria.CacheDetailItem;
import com.v.junk.bean.mireria.FolderJunkItem;
import com.v.junk.bean.mireria.JunkGroup;
import com.v.junk.bean.mireria.JunkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.progress.ProgressListener;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanerTest {

    /**
     * Creates the parent folders first; the file holds size zero bytes, so its length is exactly
     * size, and an existing file is overwritten.
     */
    public static File makeFile(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Only path and checked are set; other fields keep their defaults.
     */
    private static FolderJunkItem folder(File dir, boolean checked) {
        FolderJunkItem item = new FolderJunkItem();
        item.setPath(dir.getAbsolutePath());
        item.setChecked(checked);
        return item;
    }

    @Test
    public void cleaningDeletesTheCheckedItemsOnlyAndReportsWhatItFreed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        makeFile(new File(root, "junkA/a.log"), 300);
        makeFile(new File(root, "junkA/sub/b.log"), 200);
        File kept = makeFile(new File(root, "keep/c.log"), 100);
        File cache = makeFile(new File(root, "cacheDir/d.tmp"), 50);
        File photo = makeFile(new File(root, "DCIM/photo.jpg"), 70);

        JunkGroup<FolderJunkItem> folders = new JunkGroup<>();
        // Four folders: junkA checked (300 + 200 bytes, its sub folder included), keep unchecked,
        // DCIM checked, and the storage root itself checked.
        folders.setList(Arrays.asList(folder(new File(root, "junkA"), true), folder(new File(root, "keep"), false),
                folder(new File(root, "DCIM"), true), folder(root, true)));
        CacheDetailItem detail = new CacheDetailItem();
        detail.setPaths(Collections.singletonList(cache.getAbsolutePath()));
        detail.setChecked(true);
        JunkGroup<CacheDetailItem> caches = new JunkGroup<>();
        caches.setList(Collections.singletonList(detail));

        List<Long> freed = new ArrayList<>();
        // A one-element array lets the anonymous listener set the flag, since captured locals must
        // be effectively final.
        boolean[] done = {false};
        List<JunkItem> items = Arrays.asList(folders, caches);
        JunkCleaner cleaner = JunkCleaner.newTask(RuntimeEnvironment.getApplication()).setItems(items)
                .setProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(String name, long progress) {
                        // Each value is taken as bytes freed by one step, so their sum must equal
                        // the total cleaned.
                        freed.add(progress);
                    }

                    @Override
                    public void onComplete() {
                        done[0] = true;
                    }
                }).build();
        cleaner.start();
        // Waits at most 10 seconds; assertTrue(done[0]) below fails the test if onComplete never
        // ran.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(done[0]);
        assertFalse(new File(root, "junkA").exists());
        assertFalse(cache.exists());
        assertTrue(kept.exists());
        // the storage root and the public picture folder are protected
        assertTrue(photo.exists());
        assertTrue(root.exists());
        // 550 = 300 + 200 from junkA + 50 from the cache file; the 100 kept bytes, the 70-byte
        // photo and the root add nothing.
        assertEquals(550L, cleaner.getCleanedSize());
        assertEquals(550L, freed.stream().mapToLong(Long::longValue).sum());
    }
}
