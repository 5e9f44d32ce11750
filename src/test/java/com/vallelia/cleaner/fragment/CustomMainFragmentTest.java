package com.vallelia.cleaner.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;

/** The cleaner dashboard, hosted in a plain activity: its phone-boost tile opens the phone-boost screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomMainFragmentTest {

    @Test
    public void phoneBoostTileOpensPhoneBoost() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CustomMainFragment()).commitNow();

        activity.findViewById(R.id.phone_boost).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneBoostActivity.class.getName(), started.getComponent().getClassName());
    }
}
