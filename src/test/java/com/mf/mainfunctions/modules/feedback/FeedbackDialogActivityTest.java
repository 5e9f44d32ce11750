/*
 * Checks the feedback dialog's rating branch. A star is tapped and then the confirm button, which
 * either starts a store view intent for this package or starts nothing. Both paths close the
 * dialog.
 */
package com.mf.mainfunctions.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mf.mainfunctions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Five stars go to the store's rate page; fewer don't. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogActivityTest {

    /**
     * setup() runs create, start and resume. JUnit makes a new test instance for each method, so
     * each test clicks on an untouched dialog.
     */
    private final FeedbackDialogActivity activity = Robolectric.buildActivity(FeedbackDialogActivity.class).setup().get();

    @Test
    public void fiveStarsOpenTheRatePage() {
        activity.findViewById(R.id.iv_star5).performClick();
        activity.findViewById(R.id.btn_exe).performClick();

        // getNextStartedActivity pops the intent Robolectric recorded for the confirm click, so
        // the action and market URI are read from what was actually started.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), rate.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerStarsDoNot() {
        activity.findViewById(R.id.iv_star4).performClick();
        activity.findViewById(R.id.btn_exe).performClick();

        // Null here means the confirm click recorded no started activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
