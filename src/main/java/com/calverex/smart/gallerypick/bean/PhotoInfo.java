/*
 * A Parcelable holding one string, so a picture's address can travel in an Intent or a Bundle.
 * writeToParcel writes originalUrl, and the Parcel constructor reads it back in the same position,
 * so the two must change together. Android uses CREATOR to rebuild instances from a parcel.
 */
package com.calverex.smart.gallerypick.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture handed to the image preview: its original address, a web URL or a local file path. */
public class PhotoInfo implements Parcelable {
    private String originalUrl;

    public PhotoInfo(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    protected PhotoInfo(Parcel in) {
        originalUrl = in.readString();
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalUrl);
    }

    @Override
    public int describeContents() {
        // 0, since nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name; newArray lets arrays of
     * PhotoInfo be rebuilt as well.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
