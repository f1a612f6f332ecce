package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

/**
 * What the scene's device chooser is opened for, as the light scene's "add" menus hand it over: the request (0 an
 * action, 1 a condition), the condition's genre (a CONDITION_STYLE_*), the action's style, the scene's scheme, whether
 * it comes from a recommendation, the business type (129 a scene, 130/132 the light scene types) and the room (null:
 * any room).
 */
data class DeviceChooseParams(
    val requestCode: Int,
    val conditionStyle: Int?,
    val actionStyle: Int?,
    val operateSceneSchemeEnum: OperateSceneSchemeEnum,
    val isRecommend: Boolean,
    val bizType: Int?,
    val roomId: Long?,
)
