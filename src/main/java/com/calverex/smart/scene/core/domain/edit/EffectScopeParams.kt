package com.calverex.smart.scene.core.domain.edit

import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition

/**
 * The scene's effect scope as the editor hands it to the edited scene (SceneEffectUseCase, in this order): its status
 * conditions, its preconditions (effective period) and how the status conditions combine.
 */
data class EffectScopeParams(
    var statusConditions: List<SceneCondition>? = null,
    var scenePreConditions: List<PreCondition>? = null,
    var statusConditionMatch: ConditionMatch? = null,
)
