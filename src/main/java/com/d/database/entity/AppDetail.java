package com.d.database.entity;

/**
 * An installed app as recorded in the database. A doppelganger (the app's cloned second copy)
 * is made in memory only.
 */
public class AppDetail {
    private String pkgName;
    private String appName;
    private boolean isSystem;
    private transient boolean doppelganger;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    public boolean isDoppelganger() {
        return doppelganger;
    }

    public void setDoppelganger(boolean doppelganger) {
        this.doppelganger = doppelganger;
    }
}
