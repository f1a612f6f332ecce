package com.calverex.smart.camera.wifiswitch.bean

/**
 * A Wi-Fi network as the camera reports it: its name, its signal in percent, and the camera's
 * network type (0 Wi-Fi; 1 wired, which has no network to switch).
 */
class WifiValueBean(var ssid: String = "", var signal: Int = 0, var network: Int = 0)
