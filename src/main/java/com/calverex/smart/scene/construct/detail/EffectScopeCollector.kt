/*
 * Turns each combined emission of status conditions, pre-conditions and optional scene detail into
 * an EffectScopeParams and pushes it into the view model's effectScopeFlow. emit only delegates to
 * collectEffectScope, so this object can be handed directly to a flow's collect.
 */
package com.calverex.smart.scene.construct.detail

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.edit.PreCondition
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DebugFormatter

class EffectScopeCollector(private val model: NormalSceneDetailViewModel) : FlowCollector<Pair<Pair<List<SceneCondition>, List<PreCondition>>, NormalScene?>> {
    override suspend fun emit(value: Pair<Pair<List<SceneCondition>, List<PreCondition>>, NormalScene?>) {
        collectEffectScope(value)
    }

    suspend fun collectEffectScope(pair: Pair<Pair<List<SceneCondition>, List<PreCondition>>, NormalScene?>) {
        // Debug message is assembled but never logged
        StringBuilder()
            .append("loadEffectScope() statusConditions & preConditions & sceneDetail on collect, data@: ")
            .append(DebugFormatter.format(pair))
        val effectScopeFlow = model.effectScopeFlow
        val params = EffectScopeParams()
        // The inner pair carries the status conditions first and the pre-conditions second.
        params.statusConditions = pair.first.first
        params.scenePreConditions = pair.first.second
        // When the scene detail is null, getByValue receives null.
        params.statusConditionMatch = ConditionMatch.getByValue(pair.second?.subMatchType)
        effectScopeFlow.emit(params)
        // The log serialises the flow's current value read after emit, not the local params
        // object.
        L.i("EditScene", "loadEffectScope(), emit effectScopeParams: ${JSON.toJSONString(model.effectScopeFlow.value)}")
    }
}
