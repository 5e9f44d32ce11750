/*
 * Checks the lock-screen activity's first draw: with a sticky battery broadcast already in place,
 * setup leaves the time label non-empty and the charge label starting with the level.
 */
package com.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.report.AppContext;

/**
 * The lock-screen page shows the time and the battery. (Sliding can't be driven here: the touch
 * down runs onReset, whose Color.parseColor(StringDecoder.decode("")) throws on the hidden colour.)
 */
@RunWith(RobolectricTestRunner.class)
public class LockerPageTest {

    @Test
    public void pageShowsTimeAndBattery() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100);
        // Sticky, so a receiver registered during setup gets this battery state at once; level 42
        // of scale 100 is 42 percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        ActivityController<LockerActivity> host = Robolectric.buildActivity(LockerActivity.class).setup();
        LockerActivity activity = host.get();
        assertFalse(((TextView) activity.findViewById(R.id.txtv_LockTime)).getText().toString().isEmpty());
        // startsWith, so any suffix after 42, such as a percent sign, still passes.
        assertTrue(((TextView) activity.findViewById(R.id.txtv_ChargePercent)).getText().toString().startsWith("42"));
    }
}
