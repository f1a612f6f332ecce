package com.calverex.smart.scene.business.util

/** Told of a list row that has come into view (ItemExposureHelper): its adapter position; logicVisible: it is shown. */
interface OnItemExposeListener {
    fun onItemViewVisible(logicVisible: Boolean, position: Int)
}
