/*
 * A Parcelable of three strings. writeToParcel writes devId, deviceName and iconUrl in that order,
 * and the Parcel constructor reads them back in the same order, so the two must change together.
 * CREATOR is what Android calls to rebuild it.
 */
package com.calverex.security.arm.plugin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A device that arming would bypass (offline while it guards in the mode): its id, name and icon. */
public class IgnoreDeviceBean implements Parcelable {
    private String devId;
    private String deviceName;
    private String iconUrl;

    public IgnoreDeviceBean(String devId, String deviceName, String iconUrl) {
        this.devId = devId;
        this.deviceName = deviceName;
        this.iconUrl = iconUrl;
    }

    protected IgnoreDeviceBean(Parcel in) {
        // Java evaluates arguments left to right, so the reads line up with the writes.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getDevId() {
        return devId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devId);
        dest.writeString(deviceName);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<IgnoreDeviceBean> CREATOR = new Creator<IgnoreDeviceBean>() {
        @Override
        public IgnoreDeviceBean createFromParcel(Parcel in) {
            return new IgnoreDeviceBean(in);
        }

        @Override
        public IgnoreDeviceBean[] newArray(int size) {
            // Returns an array of size slots, all null.
            return new IgnoreDeviceBean[size];
        }
    };
}
