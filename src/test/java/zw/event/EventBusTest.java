/*
 * Checks that ActionBus, EventBus, EventDispatcher and ActionNotifier act on one shared set of
 * subscribers. A listener registered through EventBusHelper gets the three posts in the order they
 * were made. After EventDispatcher.unregister, a post through ActionNotifier no longer reaches it.
 */
package zw.event;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import zw.bus.ActionBus;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Listener {
        final List<Integer> codes = new ArrayList<>();
        /**
         * Each event overwrites this, so after the three posts it holds the last event's data,
         * which setPkg supplied.
         */
        Object data;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onReceiveEvent(ActionEvent<?> event) {
            codes.add(event.getType());
            data = event.getData();
        }
    }

    @Test
    public void eventPostedUnderOneBusNameReachesSubscriberOfAnother() {
        Listener listener = new Listener();
        EventBusHelper.register(listener);
        try {
            ActionBus.post(new ActionEvent<>(206, true));
            EventBus.publish(new ActionEvent<>(911));
            ActionEvent<String> install = new ActionEvent<>(1004);
            install.setPkg("a.b");
            EventDispatcher.post(install);
            assertEquals(List.of(206, 911, 1004), listener.codes);
            assertEquals("a.b", listener.data);
        } finally {
            // Unregistering in finally means a failed assertion does not leave the listener
            // registered for later posts.
            EventDispatcher.unregister(listener);
        }
        ActionNotifier.post(new ActionEvent<>(507));
        // Still 3, because the listener was unregistered before the 507 post.
        assertEquals(3, listener.codes.size());
    }
}
