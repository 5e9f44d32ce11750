package zw.event;

import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus: static access to the default greenrobot EventBus, so that an event posted
 * under any of the bus names reaches every {@code @Subscribe} method.
 */
public class EventBus {

    protected EventBus() {
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void publish(Object event) {
        post(event);
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // the subscriber's class has no @Subscribe method: there is nothing to deliver to it
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
