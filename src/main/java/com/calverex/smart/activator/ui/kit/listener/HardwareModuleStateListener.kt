package com.calverex.smart.activator.ui.kit.listener

import unnamed.BluetoothState

/** Hears a phone module's new state (location 100, Bluetooth 101, Wi-Fi 102). */
interface HardwareModuleStateListener {
    fun onStateChanged(state: BluetoothState)
}
