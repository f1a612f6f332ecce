package com.calverex.smart.scene.home.manual

/** The delay shown in the pickers; isManual: set from the pickers (so they are not set back). */
data class DelayData(val isManual: Boolean, val hours: Int, val minutes: Int)

/** The delay (in seconds) of the user's last delayed run. */
data class LastDelayData(val seconds: Int)

/** A preset delay chosen in the dialog's option grid. */
interface OnOptionSelectListener {
    fun onSelect(index: Int, optionSeconds: Int)
}
