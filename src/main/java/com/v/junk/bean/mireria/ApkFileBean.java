/*
 * Describes an APK found in storage and can be passed between components as a Parcelable. The
 * parcel carries every field except the icon, so a copy read back from a parcel has a null icon
 * until one is set again. Several getters are aliases: getDate and getLastModified both return the
 * modified time, isUpdate returns installed, and isSelected returns checked.
 */
package com.v.junk.bean.mireria;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 存储中找到的一个APK文件
 */
public class ApkFileBean implements Parcelable {
    private String appName;
    private long size;
    /**
     * Not written to the parcel, so it does not survive a round trip.
     */
    private Drawable icon;
    private String path;
    private String packageName;
    private String versionName;
    /**
     * Kept as text, so no date parsing happens in this class.
     */
    private String modifiedTime;
    private boolean installed;
    private boolean checked;

    public ApkFileBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every field that follows.
     */
    protected ApkFileBean(Parcel in) {
        appName = in.readString();
        size = in.readLong();
        path = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        modifiedTime = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        installed = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public static final Creator<ApkFileBean> CREATOR = new Creator<ApkFileBean>() {
        @Override
        public ApkFileBean createFromParcel(Parcel in) {
            return new ApkFileBean(in);
        }

        @Override
        public ApkFileBean[] newArray(int size) {
            return new ApkFileBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeLong(size);
        dest.writeString(path);
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeString(modifiedTime);
        dest.writeByte((byte) (installed ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field carries a file descriptor.
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getDate() {
        return modifiedTime;
    }

    public String getLastModified() {
        return modifiedTime;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /** 已安装同包名的应用，安装即为更新 */
    public boolean isUpdate() {
        return installed;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
