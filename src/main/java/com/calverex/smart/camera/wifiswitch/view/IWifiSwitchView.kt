package com.calverex.smart.camera.wifiswitch.view

import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean

/**
 * The network list the camera found.
 */
interface IWifiSwitchView {

    fun showWifiList(list: MutableList<WifiValueBean>)
}
