/*
 * Holds one authorized-platform record in four nullable fields with plain accessors and makes it
 * Parcelable. writeToParcel writes icon, platformName, clientType and time in that order, the
 * Parcel constructor reads them back in the same order, and CREATOR calls that constructor; a
 * field added to one side must be added at the same position on the other.
 */
package com.calverex.smart.speech.skill.auth.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-party platform the user has authorized: its icon, name, client type and the time of the
 * authorization (epoch milliseconds). Comes from the cloud as JSON and travels between pages.
 */
public class AuthPlatFormsBean implements Parcelable {
    private String icon;
    private String platformName;
    private String clientType;
    /**
     * Boxed so a missing time stays null; writeValue tags its type and allows null, which
     * writeLong would not.
     */
    private Long time;

    public AuthPlatFormsBean() {
    }

    protected AuthPlatFormsBean(Parcel in) {
        icon = in.readString();
        platformName = in.readString();
        clientType = in.readString();
        // The cast holds because only a Long or null was written for this slot.
        time = (Long) in.readValue(Long.class.getClassLoader());
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(platformName);
        dest.writeString(clientType);
        dest.writeValue(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthPlatFormsBean> CREATOR = new Creator<AuthPlatFormsBean>() {
        @Override
        public AuthPlatFormsBean createFromParcel(Parcel in) {
            return new AuthPlatFormsBean(in);
        }

        @Override
        public AuthPlatFormsBean[] newArray(int size) {
            return new AuthPlatFormsBean[size];
        }
    };
}
