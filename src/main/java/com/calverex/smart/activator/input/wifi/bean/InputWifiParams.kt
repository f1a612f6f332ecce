package com.calverex.smart.activator.input.wifi.bean

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean

/**
 * What the Wi-Fi input asks with: whether it comes from a run's scan, whether a 4G gateway's own
 * Wi-Fi is on, the networks the device heard, and the name to fill in; from the device guide's
 * Wi-Fi page, whether the device registers itself (EZ, AP) and whether its Wi-Fi step is bypassed.
 */
class InputWifiParams @JvmOverloads constructor(
    val isScan: Boolean = false,
    val is4GWifiOpened: Boolean = false,
    val wifiList: List<ThingActiveWifiInfoBean> = emptyList(),
    val ssid: String? = null,
    val isAutoRegisterDevice: Boolean = false,
    val isWifiBypassed: Boolean = false
)
