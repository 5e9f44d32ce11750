package zw.settings;

/** How long a device location fix stays usable, in ms (set from the remote config's locationInterval). */
public final class LocationConfig {
    public static long validityMillis;

    private LocationConfig() {
    }
}
