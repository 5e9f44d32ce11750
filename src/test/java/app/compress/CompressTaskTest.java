/*
 * Tests the picture compress round trip: a gallery scan, compressing the photo it finds, then
 * restoring the original from the recycle list. Each result arrives through a view callback that
 * sets a field of the test, and waitFor polls that field while idling the main looper. The scan is
 * expected to skip the picture under .thumbnails. The compressed file should be smaller, still
 * decode at full width, and the saved size should equal its shrink. A restore should bring back
 * the original length and remove the recycle copy.
 */
package app.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.cleaner.model.FileInfo;
import zw.contract.CompressCallback;
import zw.contract.RecycleView;
import zw.presenter.GalleryPresenter;
import zw.presenter.RecyclePresenter;
import zw.view.GalleryView;

/**
 * Native graphics mode makes Bitmap encode and decode real pixel data, which the size and width
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressTaskTest {
    /**
     * Each field is set by a callback and polled by waitFor; null or false means that step has not
     * reported yet.
     */
    private List<FileInfo> photos;
    private boolean compressed;
    private long saved;
    private List<FileInfo> recycled;
    private boolean resumed;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 20 seconds, running main-looper callbacks on each round.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static File makePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same noise on every run. Random pixels at JPEG quality 100 make a
        // large file, so a recompress has room to shrink it.
        Random random = new Random(1);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 800; x++) {
                // 0xff000000 sets full alpha, and nextInt(0xffffff) picks the RGB part, from 0 to
                // 0xfffffe.
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Test
    public void chosenPicturesGetSmallerStillDecodeAndOriginalsCanBeRestored() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File photo = makePicture(new File(root, "DCIM/Camera/p.jpg"));
        // A second picture in a .thumbnails folder. Only one photo is expected back, so the scan
        // has to leave this one out.
        makePicture(new File(root, "DCIM/.thumbnails/t.jpg"));
        long originalLength = photo.length();

        // This view records only setPhotos; its other callbacks do nothing.
        new GalleryPresenter(new GalleryView() {
            @Override
            public void scanFailed() {
            }

            @Override
            public void setPhotos(List<FileInfo> list) {
                photos = list;
            }

            @Override
            public void setSelectInfo(int selectedCount, long selectSize, int totalCount) {
            }

            @Override
            public void setTotalInfo(int count, long size) {
            }
        }).scanPhotos();
        waitFor(() -> photos != null);
        assertEquals(1, photos.size());
        // The FileInfo's name holds the file's absolute path.
        assertEquals(photo.getAbsolutePath(), photos.get(0).getName());

        CompressTask task = new CompressTask(RuntimeEnvironment.getApplication());
        task.attachView(new CompressCallback() {
            @Override
            public void setProgress(float percent) {
            }

            @Override
            public void currentCompress(FileInfo file) {
            }

            @Override
            public void onItemCompressed(int compressCount, int allCount, long saveSize) {
                saved = saveSize;
            }

            @Override
            public void onComplete() {
                compressed = true;
            }
        });
        // a run cancelled earlier on the same task does not stop the next one
        task.cancel();
        // The scanned list is passed as it stands, so the one photo found is the one compressed.
        task.compressAll(photos);
        waitFor(() -> compressed);

        assertTrue(photo.length() < originalLength);
        // saved is the last saveSize reported. With one photo it equals the bytes the file lost; a
        // 500000-byte original that becomes 200000 bytes gives 300000.
        assertEquals(originalLength - photo.length(), saved);
        Bitmap decoded = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(photo)));
        assertNotNull(decoded);
        // A width of 800 shows the compress kept the picture's pixel width.
        assertEquals(800, decoded.getWidth());

        RecyclePresenter recycle = new RecyclePresenter(new TestRecycleView(RuntimeEnvironment.getApplication()));
        // Lists the originals that the compress put aside.
        recycle.loadRecycleList();
        waitFor(() -> recycled != null);
        assertEquals(1, recycled.size());
        // The recycled copy has the original length, so it is the uncompressed file.
        assertEquals(originalLength, recycled.get(0).getLength());

        // Restoring should put the original back in place and delete the recycled copy, which the
        // next asserts check.
        recycle.resumeSelected(recycled);
        waitFor(() -> resumed);
        assertEquals(originalLength, photo.length());
        assertFalse(new File(recycled.get(0).getName()).exists());
    }

    /**
     * Also a Context, wrapping the test application, in addition to being the recycle view.
     */
    private class TestRecycleView extends android.content.ContextWrapper implements RecycleView {
        TestRecycleView(Context base) {
            super(base);
        }

        @Override
        public void setPhotoInfo(int count, long totalSize) {
        }

        @Override
        public void setPhotoList(List<FileInfo> fileList) {
            // Setting this ends the test's wait for the recycle list.
            recycled = fileList;
        }

        @Override
        public void deleteOnComplete() {
        }

        @Override
        public void resumeOnComplete() {
            // Setting this ends the test's wait for the restore.
            resumed = true;
        }
    }
}
