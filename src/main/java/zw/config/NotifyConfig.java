package zw.config;

import com.re.co.b.RemoteConfig;

/**
 * The notification side of the app's configuration (see {@link AppConfig}).
 */
public enum NotifyConfig {
    INSTANCE;

    public RemoteConfig getConfig() {
        return AppConfig.INSTANCE.getConfig();
    }
}
