package com.calverex.smart.homepage.simple

/** Told when the home's automatic scan has found devices ready to be added. */
interface DeviceReady {
    fun onDeviceReady()
}
