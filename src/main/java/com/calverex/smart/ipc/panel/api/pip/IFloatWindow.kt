package com.calverex.smart.ipc.panel.api.pip

/** Told when the camera's picture-in-picture window is closed. */
interface IFloatWindow {
    fun onClosePiPListener(devId: String?)
}
