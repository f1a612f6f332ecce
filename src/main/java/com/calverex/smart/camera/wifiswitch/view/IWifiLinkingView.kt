package com.calverex.smart.camera.wifiswitch.view

/**
 * Progress and result callbacks while the device links to a network.
 */
interface IWifiLinkingView {

    /**
     * show linking
     */
    fun showLinking()

    /**
     * link success
     */
    fun onLinkSuccess()

    /**
     * link failed
     */
    fun onLinkFailed()
}
