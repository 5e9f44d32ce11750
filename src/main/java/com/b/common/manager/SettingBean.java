/*
 * Plain holder for one settings row, with getters and setters and no checks; SettingManager
 * creates and fills these beans. A title row carries only viewType and title, while a content row
 * carries itemTitle, moduleName, logType and the switch and divider flags. A content row may also
 * hold child rows in childModule or an activity class name in targetClassName. The class is
 * Serializable, so the List held in childModule must itself be serializable for a whole row to
 * serialize.
 */
package com.b.common.manager;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the settings list: a title row or a content row with an optional switch, which opens
 * its child rows or a target activity.
 */
public class SettingBean implements Serializable {

    /**
     * 1 for a title row and 2 for a content row, as SettingManager sets them; 0 until set.
     */
    private int viewType;
    private String title;
    private String itemTitle;
    private String moduleName;
    private String logType;
    private String targetClassName;
    /**
     * Whether the row shows a switch; SettingManager passes its hasSwitch argument here.
     */
    private boolean isVisable;
    private boolean showLine;
    /**
     * Stays null unless set; SettingManager sets it only on the notifications row.
     */
    private List<SettingBean> childModule;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public void setTargetClassName(String targetClassName) {
        this.targetClassName = targetClassName;
    }

    public boolean isIsVisable() {
        return isVisable;
    }

    public void setIsVisable(boolean isVisable) {
        this.isVisable = isVisable;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public List<SettingBean> getChildModule() {
        return childModule;
    }

    public void setChildModule(List<SettingBean> childModule) {
        this.childModule = childModule;
    }
}
