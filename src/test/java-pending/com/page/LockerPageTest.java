package com.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.report.AppContext;

/**
 * J31: the lock-screen page shows time and battery, and sliding unlocks (closes the host).
 * Pending: PageBigAdFragment still needs the weather members WeatherManager.getWeatherData()/
 * onLocation(Location2), ContextFields.weather{iconCode,temperature}/location/city/temperature/
 * suffixPair{suffix,name}, WeatherIconMapper.getIcon/getIconRes, PermissionHelper.LOCATION_PERMISSION.
 * With them it passes, except that the touch down calls onReset, whose
 * Color.parseColor(StringDecoder.decode("")) (PageBigAdFragment:168) throws on the hidden colour.
 */
@RunWith(RobolectricTestRunner.class)
public class LockerPageTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void pageShowsTimeAndBatteryAndSlidingUnlocks() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        ActivityController<LockerActivity> host = Robolectric.buildActivity(LockerActivity.class).setup();
        LockerActivity activity = host.get();
        assertFalse(((TextView) activity.findViewById(R.id.txtv_LockTime)).getText().toString().isEmpty());
        assertTrue(((TextView) activity.findViewById(R.id.txtv_ChargePercent)).getText().toString().startsWith("42"));

        View unlock = activity.findViewById(R.id.tulv_UnlockView);
        unlock.layout(0, 0, 1080, 1920);
        View handle = activity.findViewById(R.id.fram_UnLockContainer);
        handle.layout(500, 1800, 580, 1880);
        unlock.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 540, 1840));
        assertFalse(activity.isFinishing());
        unlock.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 540, 200));
        unlock.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 540, 200));
        assertTrue("sliding unlocks", activity.isFinishing());
    }
}
