/*
 * Turns each emitted scene list into choose items. It passes every scene, with the selected ids,
 * to ConditionTextFormatter.format and emits the mapped list to chooseItemsState.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ConditionTextFormatter

class SceneListCollector(
    private val model: SceneSortViewModel
) : FlowCollector<List<NormalScene>> {
    override suspend fun emit(value: List<NormalScene>) {
        onNormalScenesCollected(value)
    }

    private suspend fun onNormalScenesCollected(list: List<NormalScene>) {
        L.i("SceneSortViewModel", "normalList on collect, normalList size: ${list.size}")
        model.chooseItemsState.emit(list.map { scene ->
            ConditionTextFormatter.format(scene, model.selectedSceneIds.map { it.first })
        })
    }
}
