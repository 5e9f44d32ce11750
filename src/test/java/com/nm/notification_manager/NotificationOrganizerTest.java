/*
 * Drives the notification organizer end to end. setUp makes RxJava's io and main schedulers run
 * work inline, opens the shared database, turns the organizer flag on and lists the listener
 * service as an enabled notification listener. Each test then either hands a StatusBarNotification
 * from another package to the listener or fills the record table directly. It then checks the
 * active notifications, the record count or the NotifyOriActivity screen. The whitelist row
 * inserted first decides the path: a checked app's notification is cancelled and stored, while an
 * unchecked one's stays posted and unstored.
 */
package com.nm.notification_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.d.database.entity.NotificationWhiteList;
import com.mf.mainfunctions.R;
import com.mf.mainfunctions.modules.notifyorg.NotifyOriActivity;
import com.vallelia.cleaner.StringDecoder;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.report.AppContext;
import app.config.PermFlags;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.storage3.SharedStore;

/** Another app's notification is cancelled, stored and shown by the organizer; clean empties it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationOrganizerTest {

    private Application app;
    private ExpressDatabase db;

    @Before
    public void setUp() {
        // Trampoline runs each scheduled task on the calling thread at once, so subscribeOn(io)
        // and observeOn(main) chains finish inside the call that starts them and assertions see
        // their results without waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The init handler covers the main scheduler AndroidSchedulers builds when first loaded,
        // and the next handler covers each later lookup; setting only one could leave work on the
        // real main scheduler.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        db = ExpressDatabase.getInstance(app);
        SharedStore.setFlag(StringDecoder.decode(""), true); // the organizer switch
        // This secure setting is where the platform records granted notification access, so code
        // that reads it to check access sees this service as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MyNotificationListenerService.class.getName());
    }

    @After
    public void tearDown() {
        // Dropping the handlers gives later tests in the same JVM normal schedulers back,
        // including the queued ones the second test installs midway.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds a notification as if posted by pkg: package and op package are pkg, id 7, no tag, uid
     * 10001, under this process's user, with an extra holding "title of " plus the package so a
     * stored record has text.
     */
    private static StatusBarNotification post(String pkg) {
        Notification n = new Notification();
        n.extras = new Bundle();
        n.extras.putString(StringDecoder.decode(""), "title of " + pkg);
        return new StatusBarNotification(pkg, pkg, 7, null, 10001, 0, 0, n, Process.myUserHandle(),
                System.currentTimeMillis());
    }

    /**
     * Whitelist row whose check flag says whether the organizer takes over that package's
     * notifications; the app name is simply the package name.
     */
    private static NotificationWhiteList app(String pkg, boolean organized) {
        NotificationWhiteList item = new NotificationWhiteList();
        item.setPackageName(pkg);
        item.setAppName(pkg);
        item.setCheck(organized);
        return item;
    }

    @Test
    public void anotherAppsNotificationIsOrganizedAndCleaned() {
        db.getWhiteListDao().insertAll(app("com.other.app", true));
        MyNotificationListenerService listener = Robolectric.setupService(MyNotificationListenerService.class);
        StatusBarNotification sbn = post("com.other.app");
        // Adding it to the shadow's active list lets a cancel show up, since
        // getActiveNotifications reads that list.
        shadowOf(listener).addActiveNotification(sbn);

        listener.onNotificationPosted(sbn);
        // Lets anything the listener posted to the main looper run before the asserts.
        ShadowLooper.idleMainLooper();

        // Zero active and one record: the notification was cancelled and written to the record
        // table.
        assertEquals(0, listener.getActiveNotifications().length);
        assertEquals(1, db.getRecordDao().getDbCount());

        // setup() runs create, start and resume, so the screen loads its records from the
        // database; idling then delivers any main-thread result.
        NotifyOriActivity activity = Robolectric.buildActivity(NotifyOriActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_notifications);
        // Only the stored record needs to be listed, so any count of one or more passes.
        assertTrue(list.getAdapter().getItemCount() >= 1);

        activity.findViewById(R.id.btn_clean).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, db.getRecordDao().getDbCount());
    }

    // clean deletes the checked records before its completion stores the count of records left
    @Test
    public void cleanDeletesTheCheckedRecordsBeforeItCountsThem() {
        // Three checked records of one package, so clean has rows to delete.
        for (int i = 0; i < 3; i++) {
            NotificationRecord record = new NotificationRecord();
            record.setPackageName("com.other.app");
            record.setTitle("title " + i);
            record.setCheck(true);
            db.getRecordDao().insertAll(record);
        }
        // The screen is built while the schedulers are still inline, so its first load finishes
        // before the switch below.
        NotifyOriActivity activity = Robolectric.buildActivity(NotifyOriActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // From here io work is only queued and main-thread results go through the real main
        // looper, so nothing runs until the loop below drains it in order.
        Queue<Runnable> io = new ConcurrentLinkedQueue<>();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io::add));
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));

        activity.findViewById(R.id.btn_clean).performClick();
        // Each round runs every queued io task and then everything those tasks posted to the main
        // looper; five rounds leave room for a chain that hops between the two several times.
        for (int i = 0; i < 5; i++) { // the io work, then what it hands to the main thread
            for (Runnable r; (r = io.poll()) != null; ) r.run();
            ShadowLooper.idleMainLooper();
        }

        // The count is stored on completion, so zero shows it was taken after the deletion;
        // counting before it would give 3.
        assertEquals(0, PermFlags.recordCount);
    }

    @Test
    public void anIgnoredAppsNotificationIsLeftAlone() {
        // Unchecked row, so the organizer leaves this package's notifications alone.
        db.getWhiteListDao().insertAll(app("com.ignored.app", false));
        MyNotificationListenerService listener = Robolectric.setupService(MyNotificationListenerService.class);
        StatusBarNotification sbn = post("com.ignored.app");
        shadowOf(listener).addActiveNotification(sbn);

        listener.onNotificationPosted(sbn);
        ShadowLooper.idleMainLooper();

        // Still posted and nothing stored.
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals(0, db.getRecordDao().getDbCount());
    }
}
