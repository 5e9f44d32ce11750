/*
 * Lazily created singleton: the nested holder class builds the single instance the first time
 * getInstance runs, and JVM class initialisation makes that creation thread-safe.
 */
package analytics;

import com.vallelia.cleaner.StringDecoder;

/**
 * 事件点
 */
public class FeatureToggle {
    static {
        StringDecoder.decode("");
    }

    public static FeatureToggle getInstance() {
        return FeatureToggle.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static FeatureToggle INSTANCE = new FeatureToggle();
    }

    private FeatureToggle() {
    }


    public void trackEvent(String event) {

    }

    public boolean isEnabled() {
        return false;
    }
}
