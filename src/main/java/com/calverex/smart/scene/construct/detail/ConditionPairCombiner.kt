package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.edit.PreCondition

/**
 * Pairs two nullable condition lists unchanged, so a combine-style call over two sources yields
 * both values together without transforming or null-checking either.
 */
internal class ConditionPairCombiner : suspend (List<SceneCondition>?, List<PreCondition>?) -> Pair<List<SceneCondition>?, List<PreCondition>?> {
    override suspend fun invoke(
        first: List<SceneCondition>?,
        second: List<PreCondition>?
    ): Pair<List<SceneCondition>?, List<PreCondition>?> = first to second
}
