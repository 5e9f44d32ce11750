/*
 * Holds one installed app's package name, display name and system flag, plus four transient fields
 * (the doppelganger flag, size, install time and last-used time) that are filled in when apps are
 * listed. It is a plain bean of getters and setters with no logic, so any rule about these values
 * lives in the code that fills them.
 */
package com.d.database.entity;

/**
 * An installed app as recorded in the database. A doppelganger (the app's cloned second copy)
 * is made in memory only.
 */
public class AppDetail {
    private String pkgName;
    private String appName;
    private boolean isSystem;
    /**
     * The transient modifier keeps this flag out of serialized copies, so an entry rebuilt from
     * stored data always starts with it false.
     */
    private transient boolean doppelganger;
    // read from the system when listed, not stored
    private transient long size;
    /**
     * Like size, both times are plain longs with no unit fixed here, and they stay 0 until a
     * lister sets them.
     */
    private transient long installTime;
    private transient long lastUsedTime;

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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }
}
