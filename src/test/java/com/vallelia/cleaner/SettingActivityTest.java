/*
 * Drives SettingActivity's list by row position. row() lays the RecyclerView out at 1080 by 2400
 * so holders exist, then returns the holder at that position. One test toggles the
 * personalised-ads switch twice and reads the stored flag after each toggle. The other clicks the
 * notifications, About and feedback rows and checks which activity each one starts.
 */
package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.linglong.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage3.SharedStore;

/** A settings switch persists, and each row opens its child list, About or the feedback page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    // rows of SettingManager's list: title, notifications (child list), personalised ads, feedback, About
    private static final int NOTIFICATIONS = 1, PERSONAL = 2, FEEDBACK = 3, ABOUT = 4;

    /**
     * visible() attaches the window, so the list can be laid out and its rows clicked.
     */
    private final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.setting_rv);
        // A RecyclerView binds rows only in a layout pass; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void switchPersistsItsState() {
        Switch personal = row(PERSONAL).itemView.findViewById(R.id.switch_view);
        boolean before = personal.isChecked();

        // The stored flag follows the switch: flipped after the first toggle, back to its start
        // value after the second.
        personal.toggle();
        assertEquals(!before, SharedStore.getFlag(StringDecoder.decode("")));
        personal.toggle();
        assertEquals(before, SharedStore.getFlag(StringDecoder.decode("")));
    }

    @Test
    public void rowsOpenTheirPages() {
        row(NOTIFICATIONS).itemView.performClick();
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingChildActivity.class.getName(), child.getComponent().getClassName());

        row(ABOUT).itemView.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(FEEDBACK).itemView.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
