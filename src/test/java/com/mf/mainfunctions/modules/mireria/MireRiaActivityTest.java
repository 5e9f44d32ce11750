/*
 * Starts the MireRia screen in Robolectric with no storage permission granted. It passes if any
 * fragment attached to the activity's support fragment manager is a PermissionFragment.
 */
package com.mf.mainfunctions.modules.mireria;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.mf.mainfunctions.modules.mireria.fragment.PermissionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;

/** Without the storage permission, the screen shows its permission page. */
@RunWith(RobolectricTestRunner.class)
public class MireRiaActivityTest {

    @Test
    public void withoutStoragePermissionThePermissionPageShows() {
        // The app context and the utils library are set up before the activity is built, and
        // animator durations are scaled to zero so any animation completes at once.
        AppContext.init(RuntimeEnvironment.getApplication());
        android.animation.ValueAnimator.setDurationScale(0f);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        MireRiaActivity activity = Robolectric.buildActivity(MireRiaActivity.class).setup().get();
        boolean shown = false;
        // OR-ing over every fragment accepts the permission page at any position in the list, not
        // only the first.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof PermissionFragment;
        }
        assertTrue(shown);
    }
}
