/*
 * Builds the manifest's launcher activity with Robolectric from the package manager's launch
 * intent, clicks agree in the latest dialog, then waits on zw.event.EventBus for event 915. It
 * then builds the activity the splash started as HomeActivity and selects each tab of its
 * TabLayout in turn. After every screen, show gives the window's decor view the display size if it
 * has no size yet, prints its shown views as an indented tree through print, and renders it to a
 * PNG under OUT.
 */
package com.vallelia.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.linglong.weather.clear.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import zw.event.ActionEvent;
import zw.event.EventBus;

/**
 * The README's start command: starts the program as Android would (the manifest's launcher
 * activity, under the manifest's Application), walks the first run (welcome dialog, agree, home,
 * each home tab), prints the visible views of each screen and writes a PNG of each under
 * target/start/ (its name keeps it out of the normal test run: -Dtest=StartTour runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    /**
     * Relative to the working directory of the run; show creates it on demand, and a file with the
     * same screen name is overwritten on each run.
     */
    private static final File OUT = new File("target/start");

    /** Hears the end of AppInitManager's start-up (event 915, posted after its last step). */
    public static class StartupListener {
        /**
         * A count of one: the first 915 event releases tour's await, and later ones change nothing
         * since countDown stops at zero.
         */
        final CountDownLatch done = new CountDownLatch(1);

        /**
         * tour registers this listener with zw.event.EventBus only for the wait after agree.
         */
        @Subscribe
        public void onEvent(ActionEvent event) {
            if (event.getCode() == 915) {
                done.countDown();
            }
        }
    }

    @Test
    public void tour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then throw NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launcher: " + launch.getComponent().getClassName());
        // Loaded by name, so the tour follows whatever class the manifest declares rather than a
        // fixed one.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() runs create, start, post-create, resume and visible, so any dialog the splash
        // shows on start is already up for the next step.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        show("1-splash", splash.getWindow().getDecorView());

        // Assumes the dialog shown last is the first-run dialog; if no dialog was shown this is
        // null and the next line throws.
        Dialog welcome = ShadowDialog.getLatestDialog();
        show("2-welcome-dialog", welcome.getWindow().getDecorView());

        // Registered before the click so a 915 posted while the click is handled is not missed.
        StartupListener startup = new StartupListener();
        EventBus.register(startup);
        welcome.findViewById(R.id.btn_double_agree).performClick();
        // Idling runs the main-thread work the click queued; the await then gives background
        // start-up up to 30 seconds, and a timeout is only printed as false, never failed.
        shadowOf(Looper.getMainLooper()).idle();
        boolean started = startup.done.await(30, TimeUnit.SECONDS);
        EventBus.unregister(startup);
        System.out.println("== AppInitManager start-up ran to its end (event 915): " + started);

        // Robolectric records started intents but does not launch them, so the splash's next
        // intent is rebuilt here as HomeActivity.
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash started: " + toHome.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Screen numbers continue from 3, so tab 0 writes 3-home-tab0.png and tab 1 writes
        // 4-home-tab1.png.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            show((3 + i) + "-home-tab" + i, home.getWindow().getDecorView());
        }
    }

    /** Lets the main looper and the pages' background loads run. */
    private static void settle() throws InterruptedException {
        // Ten rounds of idle plus a 100 ms sleep give background threads about a second to post
        // back; the final idle runs whatever they posted during the last sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String name, View root) throws IOException {
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        // A window may not be laid out yet; measuring it exactly to the display size (a 480 by 800
        // display lays the root out at 480 by 800) keeps the PNG from being empty.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        System.out.println("== screen " + name);
        print(root, "  ");
        OUT.mkdirs();
        // Math.max(1, ...) keeps createBitmap from throwing IllegalArgumentException if layout
        // still yields a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png.getPath());
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not VISIBLE or the view is detached,
        // so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids made at runtime have no resource entry name, so the raw number is printed
            // instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Empty text is left out, so only labels with content are quoted.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of the tree indents two more spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
