package com.mf.mainfunctions.modules.picturecompress.compress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import ad.report.AppContext;
import app.cleaner.model.FileInfo;

/** From its screen: the chosen picture comes out smaller and still decodes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicCompressActivityTest {

    @Test
    public void chosenPictureGetsSmallerAndStillDecodes() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        ValueAnimator.setDurationScale(0f);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.jpg");
        photo.getParentFile().mkdirs();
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
        long before = photo.length();
        ArrayList<FileInfo> chosen = new ArrayList<>();
        chosen.add(new FileInfo(photo.getAbsolutePath(), photo.getParent(), photo.lastModified(), before, null));

        // the screen reads the list under its (hidden, blank) extra key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicCompressActivity.class).putExtra("", chosen);
        PicCompressActivity activity = Robolectric.buildActivity(PicCompressActivity.class, intent).setup().get();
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
}
