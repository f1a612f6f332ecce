package com.calverex.smart.ipc.panel.api

import unnamed.BaseService

/** The camera's push side: its notification icon, and stopping the camera push service when a call screen opens. */
abstract class AbsCameraPushService : BaseService() {
    abstract fun getNotificationSmallIconResId(): Int

    abstract fun stopThingCameraService()
}
