// Stand-in for Tencent Bugly BuglyStrategy: holds the settings.
package com.tencent.bugly;

public class BuglyStrategy {
    private boolean uploadProcess;
    private String appChannel;

    public BuglyStrategy setUploadProcess(boolean upload) {
        this.uploadProcess = upload;
        return this;
    }

    public BuglyStrategy setAppChannel(String channel) {
        this.appChannel = channel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
