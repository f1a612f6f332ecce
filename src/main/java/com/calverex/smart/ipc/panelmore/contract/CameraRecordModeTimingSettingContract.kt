package com.calverex.smart.ipc.panelmore.contract

import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback

/** The timed recording settings' contract: its model reads and sends the camera's recording schedule (CameraRecordTimingModel). */
interface CameraRecordModeTimingSettingContract {
    interface Model {
        fun queryRecordTiming(callback: (String?) -> Unit)

        fun setRecordTiming(data: String, callback: IPublishDpsCallback)
    }
}
