/*
 * Drives the result page from its opening interstitial to its single card. The page starts with a
 * size of 4096 bytes. The test answers the interstitial the page launches with the ad-close code,
 * then checks the formatted size in the title and that the list holds one card. Last, it checks
 * what a click on that card starts. The idles, the delivered result and the manual layout must
 * come in this order, since each step reads state the previous one leaves.
 */
package com.mf.mainfunctions.modules.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b.common.util.FileSizeFormatter;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.ads.interstitialad.DoneMergeInterstitialActivity;
import com.mf.mainfunctions.modules.appmanager.AppManagerActivity;
import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A finished junk clean opens the result page (as ActivityLauncher.launchWithIntent sends it) with the
 * cleaned size and a card of another job, picked at random; the card opens that job, and every card but
 * the app manager's closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeDoneActivityTest {

    @Test
    public void junkCleanShowsItsSizeAndACardThatOpensAnotherJob() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeDoneActivity.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), 4096L);
        NativeDoneActivity page = Robolectric.buildActivity(NativeDoneActivity.class, intent).setup().get();

        // The interstitial is expected only after 1.8 s of main-looper time; before that,
        // getNextStartedActivity would return null and the next line would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        Intent merge = shadowOf(page).getNextStartedActivity();
        assertEquals(DoneMergeInterstitialActivity.class.getName(), merge.getComponent().getClassName());
        // The page's own ACTIVITY_RESULT_AD_CLOSE_CODE is returned as the interstitial's result,
        // as if the ad were closed. The 5 s idle then lets the page build its title and cards.
        shadowOf(page).receiveResult(merge, NativeDoneActivity.ACTIVITY_RESULT_AD_CLOSE_CODE, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TextView size = page.findViewById(R.id.tv_result_title);
        assertEquals(FileSizeFormatter.format(page, 4096L), size.getText().toString());
        RecyclerView cards = page.findViewById(R.id.feeds_recycle);
        // Measuring and laying out at 480x800 creates the RecyclerView's child views; without
        // this, getChildAt(0) below would be null.
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 800);
        assertEquals(1, cards.getAdapter().getItemCount());

        cards.getChildAt(0).performClick();
        Intent job = shadowOf(page).getNextStartedActivity();
        assertNotNull(job);
        assertTrue(Activity.class.isAssignableFrom(classOf(job)));
        // Any card but the app manager's must finish the page, and the app manager's card must
        // leave it open.
        assertEquals(classOf(job) != AppManagerActivity.class, page.isFinishing());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // ClassNotFoundException is checked, so it is wrapped in an AssertionError to report
            // an unknown class as a test failure.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
