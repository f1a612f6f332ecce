package com.calverex.smart.activator.ui.kit.monitor

import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener

/** Watches one of the phone's modules (location, Bluetooth, Wi-Fi) and tells its listener each change. */
interface IHardwareModuleStateMonitor {
    fun setStateListener(listener: HardwareModuleStateListener)

    fun start()

    fun stop()
}
