/*
 * Extends NotificationInfo with a badge count and a read state and carries both through Parcel. It
 * also exposes three dialog text getters that forward to inherited values.
 */
package com.zallaren.ui.componet.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;

public class NotificationUiInfo extends NotificationInfo {
    private int badgeCount;
    private int readState;

    /**
     * Reads the superclass fields first, then badgeCount and readState. writeToParcel writes them
     * in the same order, and the two must stay in step.
     */
    protected NotificationUiInfo(Parcel in) {
        super(in);
        badgeCount = in.readInt();
        readState = in.readInt();
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    @Override
    public String toString() {
        return super.toString() + StringDecoder.decode("") + badgeCount + StringDecoder.decode("") + readState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(badgeCount);
        dest.writeInt(readState);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getReadState() {
        return readState;
    }

    /**
     * Copies only the inherited data, so badgeCount and readState keep their default of 0.
     */
    public NotificationUiInfo(NotificationInfo notificationInfo) {
        super(notificationInfo);
    }

    public NotificationUiInfo(int id, String sbn, String packageName, String title, String text, int extraId, int badgeCount, String activity,int readState) {
        // The arguments reach the superclass in a different order than they arrive here: id,
        // title, activity, sbn, text, extraId, packageName.
        super(id, title, activity, sbn, text, extraId, packageName);
        this.badgeCount = badgeCount;
        this.readState = readState;
    }

    // the dialog texts: title and content as the info's own, the jump and exit button texts
    public String getJumpText() {
        return getTickerText();
    }

    public String getExitText() {
        return getPackageName();
    }

    /** The content of the notification the dialog stands for. */
    public String getNotificationContent() {
        return getAppName();
    }

    /**
     * The creator is declared with the base type, yet each object and array it creates is a
     * NotificationUiInfo, so unparceling restores the two subclass fields too.
     */
    public static final Parcelable.Creator<NotificationInfo> CREATOR
            = new Parcelable.Creator<NotificationInfo>() {
        @Override
        public NotificationUiInfo createFromParcel(Parcel in) {
            return new NotificationUiInfo(in);
        }

        @Override
        public NotificationUiInfo[] newArray(int size) {
            return new NotificationUiInfo[size];
        }
    };

}
