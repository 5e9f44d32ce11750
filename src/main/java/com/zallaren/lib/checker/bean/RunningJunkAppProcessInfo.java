/*
 * Adds a junkSize value to a running-process record and carries it through parceling after the
 * parent's own fields.
 */
package com.zallaren.lib.checker.bean;

import android.os.Parcel;

import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

public class RunningJunkAppProcessInfo extends RunningAppProcessInfo {
    private long junkSize;

    /**
     * The parent constructor reads its own fields first, so junkSize must be read last, matching
     * writeToParcel, which writes it after super.writeToParcel.
     */
    protected RunningJunkAppProcessInfo(Parcel in) {
        super(in);
        junkSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(junkSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RunningJunkAppProcessInfo> CREATOR = new Creator<RunningJunkAppProcessInfo>() {
        @Override
        public RunningJunkAppProcessInfo createFromParcel(Parcel in) {
            return new RunningJunkAppProcessInfo(in);
        }

        @Override
        public RunningJunkAppProcessInfo[] newArray(int size) {
            return new RunningJunkAppProcessInfo[size];
        }
    };
}
