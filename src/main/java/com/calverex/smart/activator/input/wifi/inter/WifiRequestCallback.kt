package com.calverex.smart.activator.input.wifi.inter

import com.calverex.smart.sdk.bean.WiFiScanResult

/** The answer to WifiInputSdk.requestWifiList: the networks the device heard (null when none). */
interface WifiRequestCallback {
    fun onResult(list: List<WiFiScanResult>?)
}
