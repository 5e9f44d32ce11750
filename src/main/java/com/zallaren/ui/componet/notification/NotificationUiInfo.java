package com.zallaren.ui.componet.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;

public class NotificationUiInfo extends NotificationInfo {
    private int badgeCount;
    private int readState;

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

    public NotificationUiInfo(NotificationInfo notificationInfo) {
        super(notificationInfo);
    }

    public NotificationUiInfo(int id, String sbn, String packageName, String title, String text, int extraId, int badgeCount, String activity,int readState) {
        super(id, sbn, packageName, title, text, extraId, activity);
        this.badgeCount = badgeCount;
        this.readState = readState;
    }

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
