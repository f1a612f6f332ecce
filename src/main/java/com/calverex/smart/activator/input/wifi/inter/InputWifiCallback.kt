package com.calverex.smart.activator.input.wifi.inter

import unnamed.InputClickType

/** The Wi-Fi the user entered (name and password) and which button closed the dialog. */
interface InputWifiCallback {
    fun onInputResult(ssid: String?, password: String?, clickType: InputClickType)
}
