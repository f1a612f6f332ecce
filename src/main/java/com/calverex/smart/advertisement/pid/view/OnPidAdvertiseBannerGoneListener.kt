package com.calverex.smart.advertisement.pid.view

/** Told when a traffic banner view hides for good: the user closed it or marketing is not allowed. */
fun interface OnPidAdvertiseBannerGoneListener {
    fun onPidAdvertiseBannerGone()
}
