package com.calverex.smart.device.list.api

/** Told to pause image loading while the list flings and to resume it when it slows. */
interface ScrollSpeedListener {
    fun resumeImageLoading()

    fun pauseImageLoading()
}
