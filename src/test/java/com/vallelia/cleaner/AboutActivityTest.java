/*
 * Opens AboutActivity and checks two things: its version label reads 1.0, and tapping the privacy
 * view starts WebActivity.
 */
package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.linglong.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About shows the package's version; its privacy link opens WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionOfThePackage() {
        // setup runs create, start and resume, so the label is filled as on a real launch.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
    }

    @Test
    public void privacyLinkOpensWebActivity() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_privacy).performClick();

        // getNextStartedActivity returns the intent the click passed to startActivity without
        // launching it.
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
    }
}
