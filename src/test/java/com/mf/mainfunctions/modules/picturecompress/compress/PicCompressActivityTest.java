/*
 * Runs two picture flows under Robolectric's native graphics, so Bitmap encoding and decoding
 * produce real bytes. The first writes a JPEG under the camera folder and hands it to the compress
 * screen as a FileInfo list. It pumps the main looper until the screen finishes, then checks the
 * file shrank yet still decodes. The second writes a small PNG, opens the gallery, answers its
 * permission request with RESULT_OK and pumps until the photo list has items.
 */
package com.mf.mainfunctions.modules.picturecompress.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.picturecompress.gallery.GalleryActivity;
import com.mf.mainfunctions.permissions.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import ad.report.AppContext;
import app.permission.PermissionHelper;
import app.cleaner.model.FileInfo;

/** From its screen: the chosen picture comes out smaller and still decodes; the gallery lists the pictures once storage is granted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicCompressActivityTest {

    @Test
    public void chosenPictureGetsSmallerAndStillDecodes() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        ValueAnimator.setDurationScale(0f);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.jpg");
        photo.getParentFile().mkdirs();
        // Random colours from a fixed seed keep the image identical on every run and hard to
        // compress, so the quality-100 JPEG is large enough for a re-encode to come out smaller.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The size is taken before the screen runs because the assertions later read the same file
        // path again.
        long before = photo.length();
        ArrayList<FileInfo> chosen = new ArrayList<>();
        chosen.add(new FileInfo(photo.getAbsolutePath(), photo.getParent(), photo.lastModified(), before, null));

        // the screen reads the list under its (hidden, blank) extra key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicCompressActivity.class).putExtra("", chosen);
        PicCompressActivity activity = Robolectric.buildActivity(PicCompressActivity.class, intent).setup().get();
        // The loop sleeps and drains the main looper every 10 ms, so work posted back from other
        // threads gets to run. It stops once the activity finishes or 20 seconds pass, and the
        // assertion after it turns a timeout into a failure.
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertTrue(photo.length() < before);
        try (FileInputStream in = new FileInputStream(photo)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void galleryScansOnceTheAskedPermissionIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/q.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // At setup the gallery asks for permission through PermissionActivity via a result
        // request. This pops that recorded request so its target can be checked and answered.
        ShadowActivity.IntentForResult ask = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The helper's LOCATION_PERMISSIONS group is granted before the result is delivered, so
        // any check the gallery makes on receiving RESULT_OK finds them held.
        shadowOf(app).grantPermissions(PermissionHelper.LOCATION_PERMISSIONS);
        shadowOf(gallery).receiveResult(ask.intent, Activity.RESULT_OK, null);
        RecyclerView photos = gallery.findViewById(R.id.rv_photos);
        // Same polling as the first test, with a 10-second limit. It stops as soon as the adapter
        // reports any item.
        long end = System.currentTimeMillis() + 10000;
        while (photos.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(photos.getAdapter().getItemCount() > 0);
    }
}
