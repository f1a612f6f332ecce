package com.calverex.smart.homepage.presenter

/** Told the id of a device that was just added or opened from the activator. */
interface IDeviceAdd {
    fun onDeviceAdd(deviceId: String?)
}
