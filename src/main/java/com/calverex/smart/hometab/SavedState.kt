/*
 * Carries the current tab's tag through a saved-state parcel. writeToParcel writes the superclass
 * state and then the tag, and the parcel constructor reads them back in the same order, which
 * sequential parcel reads require.
 */
package com.calverex.smart.hometab

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * The saved state of [ThingFragmentTabHost]: the tag of the current tab.
 */
internal class SavedState : View.BaseSavedState {
    var curTab: String? = null

    constructor(superState: Parcelable?) : super(superState)

    private constructor(source: Parcel) : super(source) {
        curTab = source.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(curTab)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            // Android rebuilds the saved state from the parcel through this creator, which calls
            // the private constructor.
            override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
