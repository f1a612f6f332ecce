package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

/** A Wi-Fi network a device in pairing heard (its name, signal and security: 0 open). */
class ThingActiveWifiInfoBean(val ssid: String, val rssi: Int, val sec: Int) : Serializable
