/*
 * Pairs an installed app's package name and display name with one boolean flag. It is a plain bean
 * with no logic.
 */
package com.d.database.entity;

/**
 * An installed app in the organizer's list; check = its notifications are hidden.
 */
public class NotificationWhiteList {
    private String packageName;
    private String appName;
    /**
     * This defaults to false, so an app added without setting it keeps its notifications visible.
     */
    private boolean check;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
