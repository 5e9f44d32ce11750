/*
 * Carries one running app's package name and memory figure as an immutable Parcelable, so it can
 * cross Android component boundaries. The parcel constructor reads the string and then the long,
 * in the same order that writeToParcel writes them. Changing one order without the other would
 * misread every parcel.
 */
package com.jaredrummler.android.processes.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个正在运行的应用：包名与占用内存。
 * 不是 android-processes 库的类；字段名沿用调用方（LegacyProcessSource、BackgroundProcessKiller、
 * ResourceAlertNotifier、BatterySaverActivity）所写的名字。
 */
public class RunningAppProcessInfo implements Parcelable {

    /** 包名 */
    public final String z222ZŠz222ZಝŠ;
    /** 占用内存（进程 PSS） */
    public final long z2z2ZŦz2z2ZৃŦ;

    /**
     * This stores both values as given, with no check for a null name or a negative memory figure.
     */
    public RunningAppProcessInfo(String packageName, long memory) {
        this.z222ZŠz222ZಝŠ = packageName;
        this.z2z2ZŦz2z2ZৃŦ = memory;
    }

    /**
     * The read order must match writeToParcel: the string first, then the long.
     */
    protected RunningAppProcessInfo(Parcel in) {
        z222ZŠz222ZಝŠ = in.readString();
        z2z2ZŦz2z2ZৃŦ = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(z222ZŠz222ZಝŠ);
        dest.writeLong(z2z2ZŦz2z2ZৃŦ);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android needs a static field named CREATOR to rebuild instances from a parcel. newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Creator<RunningAppProcessInfo> CREATOR = new Creator<RunningAppProcessInfo>() {
        @Override
        public RunningAppProcessInfo createFromParcel(Parcel in) {
            return new RunningAppProcessInfo(in);
        }

        @Override
        public RunningAppProcessInfo[] newArray(int size) {
            return new RunningAppProcessInfo[size];
        }
    };
}
