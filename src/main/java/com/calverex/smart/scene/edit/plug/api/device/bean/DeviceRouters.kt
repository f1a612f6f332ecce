package com.calverex.smart.scene.edit.plug.api.device.bean

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

/** The device condition page's arguments: the device, the condition's index (null: a new one), its kind and the condition to edit. */
class DeviceConditionDetailRouter(
    val deviceId: String?,
    val index: Int?,
    val isFromRN: Boolean,
    val conditionGenre: Int,
    val bizType: Int?,
    val deviceCondition: SceneCondition?,
)

/** The device chooser's arguments: a condition's type (null: an action), the gateway, the scheme, the room. */
class DeviceChooseRouter(
    val conditionType: Int?,
    val zigbeeDevId: String?,
    val operateSchema: OperateSceneSchemeEnum?,
    val isFromRn: Boolean,
    val conditionGenre: Int?,
    val bizType: Int?,
    val roomId: Long?,
)

/** The device action page's arguments: the device (or group), the action's index (null: a new one) and the action to edit. */
class DeviceActionDetailRouter(
    val deviceId: String?,
    val deviceType: DeviceType?,
    val index: Int?,
    val sceneAction: SceneAction?,
    val isFromRN: Boolean,
    val bizType: Int?,
    val zigbeeDevId: String?,
)
