package com.calverex.smart.device.list.manager

import androidx.recyclerview.widget.RecyclerView
import unnamed.logInfo

/** Which room page's device cards are on screen, from the page's start of exposure to its stop. */
class DeviceExposureManager private constructor() {

    var exposedPage: Int? = null
        private set

    fun startExposure(index: Int, recyclerView: RecyclerView) {
        exposedPage = index
        logInfo("DeviceExposureManager => page $index shows ${recyclerView.childCount} cards")
    }

    fun stopExposure() {
        exposedPage = null
    }

    companion object {
        private val instance = DeviceExposureManager()

        @JvmStatic
        fun getInstance(): DeviceExposureManager = instance
    }
}
