/*
 * Covers two WeChat-clean screens. The first builds a WeChat-like folder tree on external storage
 * and opens the clean screen from the home features list. It waits for the scan's cards, follows
 * the picture card, then cleans only the temp card and checks the other files survive. The second
 * hands three cache files to the pictures screen through a FileListBinder, deletes the first
 * remaining picture twice and reads the deleted-size total by reflection.
 */
package com.mf.mainfunctions.modules.wxjunkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.b.common.util.AppUtils;
import com.mf.mainfunctions.R;
import com.vallelia.cleaner.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.binder.FileListBinder;
import app.cleaner.model.FileInfo;
import zw.cleaner.JunkCleanerTest;

/** WeChat clean from the features list: pictures, videos, voice and temp files; the cards show, the picture card opens the pictures, the temp card cleans only the temp files. */
@RunWith(RobolectricTestRunner.class)
public class WxCleanTest {

    /**
     * Polls up to 1000 times at 10 ms, about 10 seconds, draining the main looper each round so
     * work posted from background threads gets to run. The final assert turns a timeout into a
     * failure rather than a silent pass.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Only the list's attached children are scanned, so an item not laid out is not found and null
     * comes back. The name must equal the label text exactly.
     */
    private static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_module_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void scanShowsTheCardsAndTheTempCardCleansOnlyTheTempFiles() throws Exception {
        AppUtils.markAgreed();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        // One account-like folder holds one file per kind of subfolder: two pictures sized 100 and
        // 150, a 400 video, a 60 voice note and a 70 temp file.
        String account = "0123456789abcdef0123456789abcdef/";
        File picture = JunkCleanerTest.makeFile(new File(wx, account + "image2/ab/1.jpg"), 100);
        JunkCleanerTest.makeFile(new File(wx, account + "image2/cd/2.jpg"), 150);
        File video = JunkCleanerTest.makeFile(new File(wx, account + "video/v.mp4"), 400);
        File voice = JunkCleanerTest.makeFile(new File(wx, account + "voice2/x/y.amr"), 60);
        File temp = JunkCleanerTest.makeFile(new File(wx, account + "Cache/t.tmp"), 70);

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_home)).setCurrentItem(1);
        RecyclerView features = home.findViewById(R.id.rv_modules);
        waitFor(() -> item(features, "wx_clean") != null);
        item(features, "wx_clean").performClick();
        // Under Robolectric the click only records the intent, so the clean screen is built from
        // that same intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WxMireRiaActivity.class.getName(), open.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(WxMireRiaActivity.class, open).setup().get();
        View tempButton = screen.findViewById(R.id.app_wx_card_temp_ly).findViewById(R.id.card_wx_btn);
        // The video card turning visible marks the scan as done. The picture card and the enabled
        // temp button are then checked without a further wait.
        waitFor(() -> screen.findViewById(R.id.app_wx_card_video).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_wx_card_picture).getVisibility());
        assertTrue(tempButton.isEnabled());

        screen.findViewById(R.id.app_wx_card_picture).performClick();
        assertEquals(WxJunkPicsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tempButton.performClick();
        // Deletion finishes later, so the test waits for the temp file to vanish before checking
        // that the picture, video and voice files are still there.
        waitFor(() -> !temp.exists());
        assertTrue(picture.exists());
        assertTrue(video.exists());
        assertTrue(voice.exists());
    }

    // two deletes on one pictures screen count each deleted file once
    @Test
    public void twoDeletesOnThePicturesScreenCountEachFileOnce() throws Exception {
        List<FileInfo> files = new ArrayList<>();
        for (int size : new int[] {100, 150, 200}) {
            FileInfo file = new FileInfo();
            file.setName(JunkCleanerTest.makeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wx/" + size + ".jpg"), size).getPath());
            file.setLength(size);
            files.add(file);
        }
        Bundle extras = new Bundle();
        extras.putBinder("", new FileListBinder(files));
        WxJunkPicsActivity screen = Robolectric.buildActivity(WxJunkPicsActivity.class, new Intent().putExtras(extras)).setup().get();
        RecyclerView pictures = screen.findViewById(R.id.rv_pictures);

        // Each round taps whatever picture sits at position 0 and waits for btn_go to be enabled
        // again, so one delete has ended before the next begins.
        for (int i = 0; i < 2; i++) { // pick the first picture left and delete it
            pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
            screen.findViewById(R.id.btn_go).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            waitFor(() -> screen.findViewById(R.id.btn_go).isEnabled());
        }
        // The list handed in through the binder shrinks as pictures are deleted, so two deletes
        // leave one of the three entries.
        assertEquals(1, files.size());

        // delStorageSize is private, so reflection reads it.
        Field deleted = WxJunkPicsActivity.class.getDeclaredField("delStorageSize"); // the size the screen hands back
        deleted.setAccessible(true);
        // Counting each deleted file once gives 100 + 150 = 250; counting the first file again
        // would give 350. The expected value is a boxed Long, so the field's value must be a Long
        // to compare equal.
        assertEquals(250L, deleted.get(screen));
    }
}
