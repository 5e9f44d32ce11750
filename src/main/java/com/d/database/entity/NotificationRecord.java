/*
 * Carries one notification taken out of the status bar: an id, the sending package, the title and
 * body text, a selection flag and a row type. It is a plain bean with no logic, so callers decide
 * what each type value means.
 */
package com.d.database.entity;

/**
 * A notification the organizer took out of the status bar. Type 10 marks an ad row in the list
 * (never stored).
 */
public class NotificationRecord {
    /**
     * This is 0 until it is set, so a record that was never given an id cannot be told apart from
     * one whose id really is 0.
     */
    private long id;
    private String packageName;
    private String title;
    private String content;
    /**
     * This is a per-row selection flag that callers set and read; nothing in this class saves it.
     */
    private boolean check;
    /**
     * This defaults to 0, so a record whose type is never set is not treated as the ad row (type
     * 10).
     */
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
