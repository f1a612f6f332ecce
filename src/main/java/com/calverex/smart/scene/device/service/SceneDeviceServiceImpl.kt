package com.calverex.smart.scene.device.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.device.choose.DeviceChooseActivity
import com.calverex.smart.scene.model.device.DeviceChooseParams

/**
 * [SceneDeviceService] on this module's device chooser: request 0 asks for an action (no condition type), any other
 * request for a condition of that type (the light scene's condition menu asks 1, its device conditions).
 */
class SceneDeviceServiceImpl : SceneDeviceService() {
    override fun openDeviceChoose(activity: Activity, launcher: ActivityResultLauncher<Intent>?, params: DeviceChooseParams) {
        DeviceChooseActivity.start(
            activity,
            params.requestCode.takeIf { it != 0 },
            launcher,
            null,
            params.operateSceneSchemeEnum,
            false,
            params.conditionStyle,
            params.bizType,
            params.roomId,
        )
    }
}
