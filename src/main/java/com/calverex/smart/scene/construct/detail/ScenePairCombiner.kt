package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.edit.PreCondition

/**
 * Nests a condition pair together with a scene, passing every value through unchanged, so a
 * combining step over the condition pair and a scene source delivers all three values in one
 * result.
 */
internal class ScenePairCombiner : suspend (Pair<List<SceneCondition>?, List<PreCondition>?>, NormalScene?) ->
    Pair<Pair<List<SceneCondition>?, List<PreCondition>?>, NormalScene?> {
    override suspend fun invoke(
        conditions: Pair<List<SceneCondition>?, List<PreCondition>?>,
        scene: NormalScene?
    ): Pair<Pair<List<SceneCondition>?, List<PreCondition>?>, NormalScene?> = conditions to scene
}
