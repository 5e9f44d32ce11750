package com.mf.mainfunctions.modules.wxjunkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import java.io.File;
import java.util.function.BooleanSupplier;

import zw.cleaner.JunkCleanerTest;

/** WeChat clean from the features list: pictures, videos, voice and temp files; the cards show, the picture card opens the pictures, the temp card cleans only the temp files. */
@RunWith(RobolectricTestRunner.class)
public class WxCleanTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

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
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WxMireRiaActivity.class.getName(), open.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(WxMireRiaActivity.class, open).setup().get();
        View tempButton = screen.findViewById(R.id.app_wx_card_temp_ly).findViewById(R.id.card_wx_btn);
        waitFor(() -> screen.findViewById(R.id.app_wx_card_video).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.app_wx_card_picture).getVisibility());
        assertTrue(tempButton.isEnabled());

        screen.findViewById(R.id.app_wx_card_picture).performClick();
        assertEquals(WxJunkPicsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tempButton.performClick();
        waitFor(() -> !temp.exists());
        assertTrue(picture.exists());
        assertTrue(video.exists());
        assertTrue(voice.exists());
    }
}
