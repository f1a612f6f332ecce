package com.calverex.smart.scene.edit.plug.api.condition.protocol

import com.calverex.smart.scene.model.condition.ConditionItem

/** A plug-in's say over the condition kinds a scene may be built from: the kinds it keeps, in its order. */
interface IConditionListContainer {
    fun filterConditions(conditions: List<ConditionItem>): List<ConditionItem>
}
