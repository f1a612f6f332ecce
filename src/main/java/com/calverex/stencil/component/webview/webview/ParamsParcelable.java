/*
 * A Parcelable holder for four boolean options, so they can be passed through Intents or Bundles.
 * Each flag is written as an int, 1 or 0, in the fixed order A, B, C, D. The Parcel constructor
 * reads them back in that same order through CREATOR.
 */
package com.calverex.stencil.component.webview.webview;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamsParcelable implements Parcelable {
    /**
     * Defaults for a freshly built instance are true, false, true, true.
     */
    private boolean optionA = true;
    private boolean optionB = false;
    private boolean optionC = true;
    private boolean optionD = true;

    public ParamsParcelable() {

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in the Parcel constructor; reordering either side
        // silently mixes up the flags.
        parcel.writeInt(optionA ? 1 : 0);
        parcel.writeInt(optionB ? 1 : 0);
        parcel.writeInt(optionC ? 1 : 0);
        parcel.writeInt(optionD ? 1 : 0);

    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances when unmarshalling.
     */
    public static final Creator<ParamsParcelable> CREATOR = new Creator<ParamsParcelable>() {
        @Override
        public ParamsParcelable createFromParcel(Parcel parcel) {
            return new ParamsParcelable(parcel);
        }

        @Override
        public ParamsParcelable[] newArray(int size) {
            return new ParamsParcelable[size];
        }
    };

    public ParamsParcelable(Parcel parcel) {
        // Only a stored value of exactly 1 becomes true; any other int reads as false.
        optionA = parcel.readInt() == 1 ? true : false;
        optionB = parcel.readInt() == 1 ? true : false;
        optionC = parcel.readInt() == 1 ? true : false;
        optionD = parcel.readInt() == 1 ? true : false;

    }
}
