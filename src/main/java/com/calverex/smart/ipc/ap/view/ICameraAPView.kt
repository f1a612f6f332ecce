/*
 * Contract for the AP pairing screen: it shows the guide, loading, retry, pairing steps, Wi-Fi
 * credentials, success and error states.
 */
package com.calverex.smart.ipc.ap.view

interface ICameraAPView {
    fun showPairingGuide()
    fun hideGuide()

    fun showLoading()
    fun hideLoading()

    fun showRetry()

    fun showPairingStep()

    fun showWifiCredentials(ssid: String, pwd: String)

    fun showSuccess()

    fun showErrorInfo(info: String?)

    fun showWarning(info: String?)

    fun showPairingFailed()

    fun showSsid(ssid: String?)
}
