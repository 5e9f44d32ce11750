package zw.internal;

/** Marker parameter of synthetic constructors (always passed as null). */
public final class AccessMarker {
    private AccessMarker() {
    }
}
