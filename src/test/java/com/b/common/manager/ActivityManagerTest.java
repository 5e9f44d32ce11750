/*
 * Checks that the ActivityManager singleton keeps added activities as a stack, with the last added
 * one current. finishAllActivity must finish each of them and leave no current activity.
 */
package com.b.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @Test
    public void finishAllFinishesEveryStackedActivity() {
        ActivityManager manager = ActivityManager.getInstance();
        // create() alone is enough: finish marks an activity as finishing without it ever being
        // resumed.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        manager.addActivity(first);
        manager.addActivity(second);
        // second was added last, so it is the current one.
        assertEquals(second, manager.currentActivity());

        manager.finishAllActivity();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(manager.currentActivity());
    }
}
