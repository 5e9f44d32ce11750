package zw.event;

/** Another name of the app's {@link EventBus}; its static methods post to the same bus. */
public final class ActionNotifier extends EventBus {
    private ActionNotifier() {
    }
}
