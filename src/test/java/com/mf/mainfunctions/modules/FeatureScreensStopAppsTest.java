package com.mf.mainfunctions.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mf.mainfunctions.modules.battery.BatterySaverActivity;
import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.mf.mainfunctions.modules.cpucooler.CpuCoolerActivity;
import com.mf.mainfunctions.R;
import com.wx.widget.view.randowdotview.RandomDotView;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ad.report.AppContext;
import app.refresh.CacheRefresher;
import zw.event.ActionEvent;
import zw.event.EventBus;
import zw.process.RunningApps;

/**
 * Phone boost, CPU cooler and battery saver from their screens, started with the intent the feature list sends
 * (ActivityLauncher.launch(cls, activity)): other apps run, the screen stops each unprotected one,
 * marks its result and opens the done page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.KillRecorder.class)
public class FeatureScreensStopAppsTest {

    private static final String DONE_PAGE = "com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity";

    private final List<Integer> events = new ArrayList<>();
    private Context context;

    @Subscribe
    public void onEvent(ActionEvent event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // the screens' endless animations would keep setup()'s idle() drawing frames for ever:
        // frames run only when the test moves the clock
        ShadowChoreographer.setPaused(true);
        android.animation.ValueAnimator.setDurationScale(0f);
        EventBus.register(this);
        RunningApps.install("com.example.game", false);
        RunningApps.install("com.example.chat", false);
        RunningApps.install("com.example.system", true);
        RunningApps.run(context.getPackageName(), "com.example.game", "com.example.system", "com.example.chat");
    }

    @After
    public void tearDown() {
        EventBus.unregister(this);
    }

    private Activity runScreen(Class<? extends Activity> screen, int refreshIndex) throws Exception {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(screen, new Intent(context, screen)).setup();
        Activity activity = controller.get();
        Intent next = null;
        long end = System.currentTimeMillis() + 20000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(new HashSet<>(Arrays.asList("com.example.game", "com.example.chat")),
                new HashSet<>(RunningApps.KillRecorder.killed));
        // the hidden keys share one slot, which the screen's run counter then reads as an int and
        // bumps, so the stamp's sign depends on the date
        assertNotEquals(0, CacheRefresher.readTimestamp(refreshIndex));
        assertTrue(events.contains(512));
        assertEquals(DONE_PAGE, next.getComponent().getClassName());
        return activity;
    }

    @Test
    public void phoneBoostStopsOtherAppsAndShowsResult() throws Exception {
        Activity boost = runScreen(PhoneBoostActivity.class, 2);
        // leaving for the result stops the screen's endless animations
        assertEquals(View.GONE, boost.findViewById(R.id.random_dot).getVisibility());
    }

    // the boost screen's dots on a view too small for their random margins
    @Test
    public void boostDotsLayOutOnASmallView() {
        new RandomDotView(context).layout(0, 0, 100, 20);
    }

    @Test
    public void cpuCoolerStopsOtherAppsAndShowsResult() throws Exception {
        runScreen(CpuCoolerActivity.class, 4);
    }

    // destroyed by a configuration change: the old screen's scan animation stops looping
    @Test
    public void cpuCoolerDestroyedWithoutFinishingStopsItsLoop() throws Exception {
        ActivityController<CpuCoolerActivity> controller = destroyedWithoutFinishing(new Intent(context, CpuCoolerActivity.class));
        for (String name : new String[]{"topAnimSet", "bottomAnimSet"}) {
            Field field = CpuCoolerActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            assertFalse(name, ((Animator) field.get(controller.get())).isStarted());
        }
    }

    // opened on its result and destroyed by a configuration change: the old screen doesn't show the result
    @Test
    public void cpuCoolerOpenedOnItsResultAndDestroyedShowsNoResult() {
        ActivityController<CpuCoolerActivity> controller =
                destroyedWithoutFinishing(new Intent(context, CpuCoolerActivity.class).putExtra("", true));
        assertFalse(events.contains(512));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static ActivityController<CpuCoolerActivity> destroyedWithoutFinishing(Intent intent) {
        ActivityController<CpuCoolerActivity> controller = Robolectric.buildActivity(CpuCoolerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return controller;
    }

    @Test
    public void batterySaverStopsOtherAppsAndShowsResult() throws Exception {
        runScreen(BatterySaverActivity.class, 3);
    }
}
