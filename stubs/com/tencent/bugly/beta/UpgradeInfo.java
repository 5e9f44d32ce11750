// Stand-in for Tencent Bugly Beta upgrade info (UpgradeInfo).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String versionName;
    public long fileSize;
    public long publishTime;
    public String newFeature;
    public int upgradeType;
}
