package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.cc.receiver.ReceiverRegistry;
import com.vallelia.cleaner.StringDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.report.AppContext;
import app.alertstate.AlertState;
import zw.event.ActionEvent;
import zw.event.EventBus;

/** Battery and charging (J32): the battery broadcast reaches a bus listener as event 9 with its state. */
@RunWith(RobolectricTestRunner.class)
public class AlertReceiverTest {
    private final List<ActionEvent<?>> heard = new ArrayList<>();

    @Subscribe
    public void onEvent(ActionEvent<?> event) {
        heard.add(event);
    }

    @After
    public void tearDown() {
        EventBus.unregister(this);
    }

    @Test
    public void batteryBroadcastReachesListenerAsEvent() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        ReceiverRegistry.registerAppReceiver();
        EventBus.register(this);

        // The receiver's first action and its battery extras, under their (hidden) names; the
        // names are one, so the status is what each extra reads.
        app.sendBroadcast(new Intent(StringDecoder.decode(""))
                .putExtra(StringDecoder.decode(""), BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals(9, heard.get(0).getCode());
        AlertState state = (AlertState) heard.get(0).getData();
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, state.state);
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, state.alertCount);
    }
}
