/*
 * Shows the resident toolbar notification and looks it up by its id in Robolectric's notification
 * manager. It must be ongoing and carry five actions, each a service PendingIntent for
 * ZallaRenService. All five share one action string built from the package name and two decoded
 * parts. Cancelling must leave nothing posted.
 */
package com.n.notify.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resident toolbar notification carries the five shortcuts, each a ZallaRenService action. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarNotificationTest {

    @Test
    public void residentNotificationIsPostedWithItsFiveServiceActions() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationHelper.getInstance().show(context);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(NotificationHelper.TOOLBAR_ID);
        // FLAG_ONGOING_EVENT is one bit of flags, so it is masked out rather than compared with
        // the whole value.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(5, n.actions.length);
        String action = context.getPackageName() + StringDecoder.decode("") + StringDecoder.decode("");
        for (Notification.Action a : n.actions) {
            assertTrue(shadowOf(a.actionIntent).isServiceIntent());
            Intent intent = shadowOf(a.actionIntent).getSavedIntent();
            assertEquals("com.vallelia.cleaner.service.ZallaRenService", intent.getComponent().getClassName());
            assertEquals(action, intent.getAction());
        }

        NotificationHelper.getInstance().cancel(context);
        // size() counts every notification still posted, so zero also shows that show posted
        // nothing besides the toolbar.
        assertEquals(0, shadowOf(nm).size());
    }
}
