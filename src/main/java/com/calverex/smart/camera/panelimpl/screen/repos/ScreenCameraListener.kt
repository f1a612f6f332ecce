package com.calverex.smart.camera.panelimpl.screen.repos

import java.nio.ByteBuffer

/** What CameraRepository tells its call page's view model: the network lost, the session's state, the phone camera's frames. */
interface ScreenCameraListener {
    fun onNetworkError()

    fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int)

    fun onLocalVideoFrameRecved(
        sessionId: Int,
        yPlane: ByteBuffer?,
        uPlane: ByteBuffer?,
        vPlane: ByteBuffer?,
        width: Int,
        height: Int,
        firstFrame: Boolean,
    )
}
