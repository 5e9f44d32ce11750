/*
 * Starts an uninstall for a package from a bare activity and checks, through the shadow's record
 * of activities started for a result, the action, the package URI and the request code.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app manager uninstalls the selected apps and waits for the result. */
@RunWith(RobolectricTestRunner.class)
public class ResultLauncherTest {

    @Test
    public void startUninstallAsksToDeleteThePackageForAResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ResultLauncher.startUninstall(activity, "com.example.victim", 1);

        // Only activities started for a result are recorded here, so a plain startActivity would
        // leave this empty.
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, sent.intent.getAction());
        // The data URI is "package:" followed by the name passed in.
        assertEquals("package:com.example.victim", sent.intent.getDataString());
        assertEquals(1, sent.requestCode);
    }
}
