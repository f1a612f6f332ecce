package com.calverex.smart.activator.input.wifi.bean

import com.calverex.smart.activator.input.wifi.R

/** A Wi-Fi row's signal icon, by strength (none, then 1 to 4 bars). */
enum class WifiRssiIcon(val resId: Int) {
    STRENGTH_NONE(R.drawable.config_wifi_rssi_0),
    STRENGTH_1(R.drawable.config_wifi_rssi_1),
    STRENGTH_2(R.drawable.config_wifi_rssi_2),
    STRENGTH_3(R.drawable.config_wifi_rssi_3),
    STRENGTH_4(R.drawable.config_wifi_rssi_4)
}
