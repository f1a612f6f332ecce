package com.calverex.smart.scene.device.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.device.choose.DeviceChooseActivity
import com.calverex.smart.scene.model.device.DeviceChooseParams
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.edit.plug.api.device.DefaultPlugSceneDeviceRouterService
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceActionDetailRouter
import com.calverex.smart.scene.edit.plug.api.device.bean.DeviceConditionDetailRouter
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.DeviceType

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

    /** Through the scene editor's device router (its action page), as the editor's own rows open it. */
    override fun launchDeviceActionEdit(
        activity: Activity,
        deviceId: String?,
        deviceType: DeviceType,
        index: Int?,
        action: SceneAction?,
        launcher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean,
        bizType: Int?,
    ) {
        serviceOf<DefaultPlugSceneDeviceRouterService>()
            ?.openActionDetail(activity, launcher, DeviceActionDetailRouter(deviceId, deviceType, index, action, isFromRn, bizType, null))
    }

    /** Through the scene editor's device router (its condition page). */
    override fun launchDeviceConditionEdit(
        activity: Activity,
        deviceId: String?,
        index: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        isFromRn: Boolean,
        conditionGenre: Int,
        bizType: Int?,
        condition: SceneCondition?,
    ) {
        serviceOf<DefaultPlugSceneDeviceRouterService>()?.openConditionDetail(
            activity, launcher,
            DeviceConditionDetailRouter(deviceId ?: condition?.entityId, index, isFromRn, conditionGenre, bizType, condition),
        )
    }
}
