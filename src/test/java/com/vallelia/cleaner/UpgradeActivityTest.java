package com.vallelia.cleaner;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Bugly Beta upgrade screen: with no upgrade on offer it closes itself. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    @Test
    public void finishesWhenNoUpgradeIsOffered() {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();

        assertTrue(activity.isFinishing());
    }
}
