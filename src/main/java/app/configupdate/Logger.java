package app.configupdate;

import android.content.Context;

/**
 * The config-file update: checks the config lists and downloads each listed file whose MD5
 * differs (ConfigSyncManager + ConfigFileDownloader), and the events it posts on EventBus.
 */
public final class Logger {
    private Logger() {
    }

    /** Starts the downloads of the outdated config files; false if none is outdated. */
    public static boolean sync(Context context) {
        return new ConfigSyncManager(context).fetchConfigs(new ConfigFileDownloader(context.getApplicationContext()));
    }

    /** A file (or, from SyncManager, a setting) was updated. */
    public static class SyncEvent {
        private final String name;

        public SyncEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** All downloads of a run ended: {@code count} of them completed. */
    public static class SyncStatusEvent {
        private final int status;
        private final int count;

        public SyncStatusEvent(int status, int count) {
            this.status = status;
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
