/*
 * Configures the back alert from the app's remote config. The constructor copies the remote back
 * switch into the inherited backSwitch field and sets event id 130003. Both overrides return true,
 * marking the alert enabled and single-shot.
 */
package app.backalert;

import com.re.co.b.RemoteConfig;

import zw.alertbase.ConfigBase;
import zw.config.AppConfig;

public final class BackAlertConfig extends ConfigBase {

    public BackAlertConfig() {
        RemoteConfig RemoteConfig = AppConfig.INSTANCE.getRemoteConfig();
        long BackAlertIntervalTime = RemoteConfig.getBackAlert().interval;
        int BackAlertMaxNum = RemoteConfig.getBackAlert().maxNum;
        backSwitch = RemoteConfig.getBackAlert().backSw;
        eventId = 130003;
    }

    @Override
    protected boolean isBackAlertEnabled() {
        return true;
    }

    @Override
    protected boolean isSingleShot() {
        return true;
    }
}
