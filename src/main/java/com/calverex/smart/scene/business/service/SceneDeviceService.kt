package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.model.device.DeviceChooseParams
import unnamed.BaseService

/** The scene's device chooser, opened for other modules' pages (the light scene's "add action" menu). */
abstract class SceneDeviceService : BaseService() {
    /** Opens the chooser for [params]; the chosen devices' actions come back to [launcher]. */
    abstract fun openDeviceChoose(activity: Activity, launcher: ActivityResultLauncher<Intent>?, params: DeviceChooseParams)

    /** Opens the edit page of the device action at [index] for the business type [bizType]; its result comes back to [launcher]. */
    abstract fun launchDeviceActionEdit(
        activity: Activity,
        deviceId: String?,
        deviceType: com.calverex.smart.scene.model.constant.DeviceType,
        index: Int?,
        action: com.calverex.smart.scene.model.action.SceneAction?,
        launcher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean,
        bizType: Int?,
    )

    /**
     * Opens the edit page of the device condition at [index] (its device [deviceId], else the condition's own), of the
     * genre [conditionGenre] and business type [bizType]; its result comes back to [launcher].
     */
    abstract fun launchDeviceConditionEdit(
        activity: Activity,
        deviceId: String?,
        index: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean,
        conditionGenre: Int,
        bizType: Int?,
        condition: com.calverex.smart.scene.model.condition.SceneCondition?,
    )
}
