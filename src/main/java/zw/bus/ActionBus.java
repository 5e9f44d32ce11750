package zw.bus;

import zw.event.EventBus;

/** Another name of the app's {@link EventBus}; its static methods post to the same bus. */
public final class ActionBus extends EventBus {
    private ActionBus() {
    }
}
