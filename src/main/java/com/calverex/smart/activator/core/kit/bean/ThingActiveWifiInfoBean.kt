package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/** A Wi-Fi network a device in pairing heard (its name and signal). */
class ThingActiveWifiInfoBean(val ssid: String, val rssi: Int) : Serializable
