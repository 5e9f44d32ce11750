package app.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.mf.mainfunctions.modules.boost.PhoneBoostActivity;
import com.n.notify.notification.NotificationHelper;
import com.vallelia.cleaner.HomeActivity;
import com.vallelia.cleaner.service.ZallaRenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.report.AppContext;

/**
 * The resident notification is posted from CleanupManager with its shortcuts; an action's intent,
 * handled by ZallaRenService, opens the screen the code names. (All hidden action names decode to the
 * same string here, so every action lands on ZallaRenService's first branch, PhoneBoost.)
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    @Test
    public void postedActionsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        CleanupManager.getInstance().init(app);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(NotificationHelper.TOOLBAR_ID);
        assertEquals(5, n.actions.length);

        Intent intent = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(ZallaRenService.class, intent).create().startCommand(0, 1);
        // the service brings HomeActivity to the front first, then opens the screen
        // (Robolectric hands started activities back last-first)
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, i.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(HomeActivity.class.getName(), PhoneBoostActivity.class.getName()), started);

        CleanupManager.getInstance().clean();
        assertEquals(0, shadowOf(nm).size());
    }
}
