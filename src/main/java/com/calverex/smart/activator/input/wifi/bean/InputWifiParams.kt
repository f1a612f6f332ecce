package com.calverex.smart.activator.input.wifi.bean

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean

/**
 * What the Wi-Fi input asks with: whether it comes from a run's scan, whether a 4G gateway's own
 * Wi-Fi is on, the networks the device heard, and the name to fill in.
 */
class InputWifiParams(
    val isScan: Boolean = false,
    val is4GWifiOpened: Boolean = false,
    val wifiList: List<ThingActiveWifiInfoBean> = emptyList(),
    val ssid: String? = null
)
