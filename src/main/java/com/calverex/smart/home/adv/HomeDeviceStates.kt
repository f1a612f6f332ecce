package com.calverex.smart.home.adv

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homepage.isBleXDeviceWithStatus
import unnamed.stripDeviceOrGroupPrefix

/** Whether the card's device is online (the list's item carries it; a group counts as its item says). */
fun isDeviceOnline(data: HomeItemUIBean): Boolean = data.isOnline

/**
 * Whether the card's device is a BLE-X device whose extra module is activated ("ext_module_in" 1):
 * it then counts as online or offline as a Wi-Fi device does, not as a Bluetooth one.
 */
fun isBleAndXActivation(data: HomeItemUIBean): Boolean {
    if (data.isGroup) return false
    val id = data.id ?: return false
    val device = ThingHomeSdk.getDataInstance().getDeviceBean(stripDeviceOrGroupPrefix(id)) ?: return false
    return device.isBleXDeviceWithStatus(1)
}
