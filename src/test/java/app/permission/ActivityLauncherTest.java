/*
 * Calls each of three ActivityLauncher entry points from a plain Robolectric activity and reads
 * the started Intent back from the shadow. It checks the target class and the extra each call
 * carries.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cleaning jobs end on the done page through ActivityLauncher; the keys are the ones NativeDoneActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    /**
     * Compared as a class-name string, so the test needs no compile-time reference to that
     * activity.
     */
    private static final String DONE_PAGE = "com.mf.mainfunctions.modules.ads.nativead.NativeDoneActivity";

    /**
     * setup() takes the activity through create, start and resume, so it can start other
     * activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void startCleanDoneOpensTheDonePageWithTheCount() {
        ActivityLauncher.startCleanDone(activity, StringDecoder.decode(""), 7);

        // Returns the next recorded started intent, or null if nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DONE_PAGE, started.getComponent().getClassName());
        // With default 0, a missing extra shows up as 0 and fails against 7.
        assertEquals(7, started.getIntExtra(StringDecoder.decode(""), 0));
    }

    @Test
    public void launchOpensTheDonePageWithItsType() {
        ActivityLauncher.launch(activity, "cpu");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DONE_PAGE, started.getComponent().getClassName());
        assertEquals("cpu", started.getStringExtra(StringDecoder.decode("")));
    }

    @Test
    public void launchWithIntentSendsTheJunkSizeToTheDonePage() {
        ActivityLauncher.launchWithIntent(activity, StringDecoder.decode(""), 4096L, new Intent());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DONE_PAGE, started.getComponent().getClassName());
        // Read with getLongExtra, so the launcher must store the size as a long; under any other
        // type the lookup gives the default 0.
        assertEquals(4096L, started.getLongExtra(StringDecoder.decode(""), 0));
    }
}
