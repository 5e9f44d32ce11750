package app.internal;

/**
 * Marks a synthetic constructor; never instantiated.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
