/*
 * Builds a back-alert policy from the remote configuration, copying the back-alert switch into the
 * inherited backSwitch field and fixing the policy code. isEnabled and isSupported return true
 * unconditionally, whatever that switch holds.
 */
package app.config.remote;

import com.re.co.b.RemoteConfig;

import zw.config.AppConfig;
import zw.policy.Policy;

/**
 * 返回提醒策略，开关取自远程配置
 */
public final class BackAlertPolicy extends Policy {
    public BackAlertPolicy() {
        RemoteConfig remoteConfig = AppConfig.INSTANCE.getConfig();
        long interval = remoteConfig.getBackAlert().interval;
        int maxNum = remoteConfig.getBackAlert().maxNum;
        backSwitch = remoteConfig.getBackAlert().backSw;
        policyCode = 130003;
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}
