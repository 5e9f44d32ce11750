package app.net;

/**
 * Addresses of the app's servers. The real ones are hidden, so each is a setting: the system
 * property {@code server.<name>}, by default the local stand-in (stubs/app/net/LocalSyncServer).
 */
public final class ServerAddress {
    public static final String SYNC = "sync";
    public static final String DATA = "data";
    public static final String UPGRADE = "upgrade";
    public static final int DEFAULT_PORT = 18770;

    private ServerAddress() {
    }

    public static String get(String name) {
        return System.getProperty("server." + name, "http://127.0.0.1:" + DEFAULT_PORT + "/" + name);
    }
}
