/*
 * Stand-in for Google Play's in-app review API (com.google.android.play:review), which is not on
 * Maven Central. No store runs here, so it behaves like Play's own test manager: the review info
 * is always granted and the review flow completes at once without showing anything.
 */
package com.google.android.play.core.review;

import android.os.Parcel;
import android.os.Parcelable;

/** The token for one review flow; a manager hands it out and takes it back in launchReviewFlow. */
public final class ReviewInfo implements Parcelable {

    final long requestTime;

    ReviewInfo(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestTime);
    }

    public static final Creator<ReviewInfo> CREATOR = new Creator<ReviewInfo>() {
        @Override
        public ReviewInfo createFromParcel(Parcel in) {
            return new ReviewInfo(in.readLong());
        }

        @Override
        public ReviewInfo[] newArray(int size) {
            return new ReviewInfo[size];
        }
    };
}
