/*
 * Holds one notification's id, ticker text, app name, title, package name, type and content, and
 * passes them between components as a Parcelable. writeToParcel writes the seven fields in a fixed
 * order. CREATOR rebuilds an instance through the Parcel constructor, which reads the fields back
 * in that same order. A copy constructor and an all-fields constructor build instances directly,
 * and toString joins the fields with text from StringDecoder between them.
 */
package com.zallaren.lib.checker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallelia.cleaner.StringDecoder;

public class NotificationInfo extends BaseNotificationInfo implements Parcelable {
    private int notificationId; // 通知栏消息的ID
    private String tickerText; // 通知栏显示的文本
    private String appName; // 来自的应用名字
    private String title; // 消息的标题
    private String packageName; // app包名
    private int type;
    private String content;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on only one side shifts every value after it.
     */
    protected NotificationInfo(Parcel in) {
        notificationId = in.readInt();
        tickerText = in.readString();
        appName = in.readString();
        title = in.readString();
        packageName = in.readString();
        type = in.readInt();
        content = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTitle(String title) {
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getType() {
        return type;
    }

    /**
     * Appends the fields in declaration order with decoded fragments between them; StringBuilder
     * appends a null string as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(notificationId);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(tickerText);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(appName);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(title);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(packageName);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(type);
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(content);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationId);
        dest.writeString(tickerText);
        dest.writeString(appName);
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeInt(type);
        dest.writeString(content);
    }

    public String getContent() {
        return content;
    }

    public String getTickerText() {
        return tickerText;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR, which the platform
     * uses to rebuild instances and arrays.
     */
    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };

    /**
     * Copies each field through the getters; the String values are shared rather than duplicated,
     * which is fine because String is immutable.
     */
    public NotificationInfo(NotificationInfo notificationInfo) {
        notificationId = notificationInfo.getNotificationId();
        tickerText = notificationInfo.getTickerText();
        appName = notificationInfo.getAppName();
        title = notificationInfo.getTitle();
        packageName = notificationInfo.getPackageName();
        type = notificationInfo.getType();
        content = notificationInfo.getContent();
    }

    /**
     * Stores each argument exactly as given, with no null checks.
     */
    public NotificationInfo(int notificationId, String tickerText, String appName, String title, String packageName, int type, String content) {
        this.notificationId = notificationId;
        this.tickerText = tickerText;
        this.appName = appName;
        this.title = title;
        this.packageName = packageName;
        this.type = type;
        this.content = content;
    }
}
