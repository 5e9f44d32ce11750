package com.mf.mainfunctions.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.AppContext;

/**
 * The one-key screen lists what is missing and finishes once all is granted. (Asking is not driven here: the
 * permission names are hidden strings, and the system refuses a request for an empty name.)
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyPermsActivityTest {

    @Test
    public void listsTheMissingPermissionsAndFinishesWhenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        OneKeyPermsActivity activity = Robolectric.buildActivity(OneKeyPermsActivity.class).setup().get();

        // the location/storage permissions and notification-listener access are missing
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_perms)).getAdapter().getItemCount());

        shadowOf(app).grantPermissions(StringDecoder.decode(""));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.Listener");
        activity.onRequestPermissionsResult(1550, new String[]{StringDecoder.decode("")}, new int[]{0});

        assertTrue(activity.isFinishing());
    }

    @Test
    public void staysWhileSomethingIsMissing() {
        AppContext.init(RuntimeEnvironment.getApplication());
        OneKeyPermsActivity activity = Robolectric.buildActivity(OneKeyPermsActivity.class).setup().get();
        activity.onRequestPermissionsResult(1550, new String[]{StringDecoder.decode("")}, new int[]{-1});

        assertFalse(activity.isFinishing());
    }
}
