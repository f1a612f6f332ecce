package com.calverex.smart.ipc.panel.api

import unnamed.BaseService

/** The doorbell side of the camera: told when a ringing call's notification was refused. */
abstract class AbsCameraDoorbellService : BaseService() {
    abstract fun videoCallNotificationTrigger(devId: String?, cameraType: String?)
}
