/*
 * Gives the plan params for type 220037 that enable it once, reports memory as 80% used, starts
 * NotificationScheduler and sends screen-off, then queues a type 220037 AdRecord and expects
 * NotificationDialogActivity to be started. The built dialog's title is checked against the string
 * resource; its jump button must finish the activity and post a ValueHolder, caught by onPosted on
 * the default greenrobot bus, whose value carries the expected priority. Queuing the same record
 * again then starts nothing and check() returns null. The second test builds the dialog straight
 * from a NotificationInfo and checks its title.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.re.co.b.PlanC;
import com.zallaren.ui.R;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.activity.NotificationDialogActivity;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ad.report.AppContext;
import ad.report.ValueHolder;
import zw.adrecord.AdRecord;
import zw.config.AppConfig;
import zw.config.NotifyConfig;
import zw.notification.NotificationScheduler;
import zw.plan.PlanConfig;

/** A due prompt opens its dialog, whose button posts the prompt's info on the bus; one over its limit doesn't show. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    /**
     * Set by onPosted on the posting thread; stays null until something is posted after this
     * instance registers.
     */
    private ValueHolder<?> posted;

    @Subscribe
    public void onPosted(ValueHolder<?> holder) {
        posted = holder;
    }

    @After
    public void tearDown() {
        // Unregistering after each test stops this instance from hearing later posts; greenrobot's
        // unregister only logs a warning for the second test, which never registers.
        EventBus.getDefault().unregister(this);
    }

    private static void queueBoostPrompt() {
        // Only the type is set on the record.
        AdRecord record = new AdRecord<>();
        record.setType(220037);
        PromptScheduler.getInstance().add(record);
        // Idling runs what the scheduler posted to the main thread, so the started intent is
        // recorded before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void duePromptShowsItsDialogOnceAndNotOverItsLimit() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the memory alert prompt: on, shown at most once; memory 80% used
        PlanC.ParamsBean params = new Gson().fromJson(
                "{\"enabled\":true,\"priority\":1,\"maxTimes\":1,\"validTime\":300}", PlanC.ParamsBean.class);
        // Stored under the key PlanConfig.impl.getMessage gives for 220037, the same type the
        // queued record carries.
        AppConfig.INSTANCE.getPlan().getParams().put(PlanConfig.impl.getMessage(220037), params);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Used memory is (1000 - 200) / 1000 = 80%, the "80" the title assertion below expects.
        memory.totalMem = 1000L;
        memory.availMem = 200L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        NotificationScheduler.INSTANCE.init();
        // a new screen-on period: its prompt count starts again
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        queueBoostPrompt();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the due prompt opens its dialog", started);
        assertEquals(NotificationDialogActivity.class.getName(), started.getComponent().getClassName());

        // Registering only after the intent is found means a non-null posted must come from the
        // button click.
        EventBus.getDefault().register(this);
        ActivityController<NotificationDialogActivity> dialog =
                Robolectric.buildActivity(NotificationDialogActivity.class, started).setup();
        TextView title = dialog.get().findViewById(R.id.noti_sys_dia_title);
        assertEquals(app.getString(R.string.boost_dialog_title_60, "80"), title.getText().toString());
        dialog.get().findViewById(R.id.noti_sys_dia_jump).performClick();
        assertTrue(dialog.get().isFinishing());
        assertNotNull("the button posts the prompt's info", posted);
        // The posted value is cast to NotificationUiInfo; a value of another type throws
        // ClassCastException rather than failing the assertion.
        assertEquals(AppConfig.INSTANCE.getConfig().getPriority().memSixtyPercent,
                ((NotificationUiInfo) posted.getValue()).getPriority());

        // shown once: the same prompt is now over its limit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        queueBoostPrompt();
        // Five seconds of main-looper time run any delayed work from the second queueing before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(NotificationScheduler.INSTANCE.check());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFullMemoryPromptShowsItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // The title assertion expects the "100" and the package name passed here to fill the two
        // arguments of the 100% title.
        NotificationInfo info = new NotificationInfo(NotifyConfig.INSTANCE.getConfig().notisPriority.memHundred,
                "100", "app", null, "com.example.app", 1, "");
        NotificationDialogActivity dialog = Robolectric.buildActivity(NotificationDialogActivity.class,
                new Intent(app, NotificationDialogActivity.class).putExtra("", info)).setup().get();
        TextView title = dialog.findViewById(R.id.noti_sys_dia_title);
        assertEquals(app.getString(R.string.boost_dialog_title_100, "100", "com.example.app"), title.getText().toString());
    }
}
