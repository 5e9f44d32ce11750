/*
 * Walks the app's start from SplashActivity through the welcome dialog to HomeActivity, plus
 * disagreeing, leaving early, a later start, leaving home and pressing back. AppUtils holds the
 * agreement: tests that skip the dialog call markAgreed first, and the rest check
 * isPrivacyPending. Dialogs are found by type among those recorded as shown. Started activities
 * are read from the shadow, not launched, so each next screen is built by hand from the intent.
 * The later-start test runs the application's start-up and waits for its end before opening the
 * launcher.
 */
package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.b.common.util.AppUtils;
import com.cc.base.BaseFragment;
import com.cc.dialog.WelcomeDialog;
import com.google.android.material.tabs.TabLayout;
import com.linglong.weather.clear.R;
import com.mf.mainfunctions.modules.allmodule.AllModuleFragment;
import com.vallelia.cleaner.fragment.MainFragment;
import com.vallelia.cleaner.service.AppInitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zw.callback.WeatherManager;
import zw.event.EventBus;
import zw.guidedialog.GuideDialog;

/** The start: launcher → welcome dialog → agree → home with both tabs; disagree; a later start; back on home (guide, then "press again", then to the back). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs every task now due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog of this type, or null (looked up among all shown: the home's weather load may add its own). */
    private static Dialog shown(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d) && d.isShowing()).findFirst().orElse(null);
    }

    private static Dialog welcome() {
        return shown(WelcomeDialog.class);
    }

    @Test
    public void firstStartShowsWelcomeAndAgreeOpensHomeWithBothTabs() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = welcome();
        assertNotNull(dialog);

        // Agreeing clears the pending state and starts HomeActivity from the splash.
        dialog.findViewById(R.id.btn_double_agree).performClick();
        assertFalse(AppUtils.isPrivacyPending());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the splash's own intent, as a real launch would receive it.
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ViewPager pager = home.findViewById(R.id.vp_home);
        // At least two tabs: the home and the all-modules pages.
        assertTrue(tabs.getTabCount() >= 2);
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainFragment));
        // Paging to the second tab makes the pager add its fragment; idling lets that transaction
        // commit.
        pager.setCurrentItem(1);
        idle();
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AllModuleFragment && f.isAdded()));
    }

    @Test
    public void leavingHomeReleasesItsWeatherCallback() throws Exception {
        AppUtils.markAgreed();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // weatherCallback is private and declared on BaseFragment, so reflection reads
        // MainFragment's instance through that class.
        Object callback = field(BaseFragment.class, "weatherCallback", home.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MainFragment).findFirst().get());
        // WeatherManager's private callbacks list holds the fragment's callback while home is up.
        List<?> callbacks = (List<?>) field(WeatherManager.class, "callbacks", WeatherManager.getInstance());
        assertTrue(callbacks.contains(callback));
        // After pause, stop and destroy, the list no longer holds it.
        home.pause().stop().destroy();
        assertFalse(callbacks.contains(callback));
    }

    /**
     * Reads a declared, possibly private field of type from owner.
     */
    private static Object field(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void leavingWhileTheWelcomeDialogWaitsRecordsNoAgreement() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(welcome());
        // Pausing and stopping while the dialog is up does not count as agreeing.
        splash.pause().stop();
        assertTrue(AppUtils.isPrivacyPending());
    }

    @Test
    public void disagreeFinishesWithoutHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        welcome().findViewById(R.id.btn_disagree).performClick();

        // Disagree finishes the splash and leaves agreement pending; another activity may be
        // started, but not HomeActivity.
        assertTrue(splash.isFinishing());
        assertTrue(AppUtils.isPrivacyPending());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void laterStartGoesHomeWithoutTheDialog() throws InterruptedException {
        AppUtils.markAgreed();
        // a new process: the Application's start-up first (what it runs once agreed), to its end (event 915) ...
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        StartTour.StartupListener startup = new StartTour.StartupListener();
        EventBus.register(startup);
        AppInitManager.getInstance().startInit();
        // Waits up to 30 seconds for the start-up, which ends off the test thread.
        assertTrue(startup.done.await(30, TimeUnit.SECONDS));
        EventBus.unregister(startup);

        // ... then the launcher
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Already agreed, so no welcome dialog.
        assertNull(welcome());
        Intent next = null;
        // The splash moves on after a delay: up to 30 one-second advances of the looper clock,
        // stopping at the first started activity.
        for (int i = 0; i < 30 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnHomeAsksAgainThenMovesTheAppToTheBack() {
        AppUtils.markAgreed();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        // a fresh install has no notification access: the first back shows its guide (Overlay)
        home.onBackPressed();
        idle();
        Dialog guide = shown(GuideDialog.class);
        assertNotNull(guide);
        // Cancel closes the guide without a toast, so this press did not count toward leaving.
        guide.findViewById(R.id.btn_notify_access_cancel).performClick();
        assertFalse(guide.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second press shows the press-again toast and keeps the task in front.
        home.onBackPressed();
        idle();
        assertEquals(home.getString(R.string.press_back_again_to_leave), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());

        // The third press, with no time passed on the looper clock, moves the task to the back
        // instead of finishing.
        home.onBackPressed();
        idle();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
