package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.RoomTag
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

/** A condition row of the scene editor: the condition and the room tags of its device. */
data class DiffSceneCondition(
    val conditionData: SceneCondition,
    val roomTagsData: List<RoomTag>? = null,
)

/** An action row of the scene editor: the action and the room tags of its device. */
data class DiffSceneAction(
    val actionData: SceneAction,
    val roomTagsData: List<RoomTag>? = null,
)
