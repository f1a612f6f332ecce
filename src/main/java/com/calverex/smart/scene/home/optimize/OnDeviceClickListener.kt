package com.calverex.smart.scene.home.optimize

/** A device card's tap in the scene device filter: the device and its place in the list. */
interface OnDeviceClickListener {
    fun onDeviceClick(deviceId: String, position: Int)
}
