/*
 * Declares two callbacks: one receiving a selected Wi-Fi bean, and one without arguments.
 */
package com.calverex.smart.camera.wifiswitch.view

import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean

interface IDeviceMessageView {

    fun onWifiSelected(bean: WifiValueBean)

    fun onRetry()
}
