/*
 * Rebuilds the view model's selection from the latest choose items and offers the checked count to
 * indexChannel.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import kotlinx.coroutines.flow.FlowCollector

class SceneChooseCollector(
    private val model: SceneSortViewModel
) : FlowCollector<List<NormalSceneChooseItem>> {
    override suspend fun emit(value: List<NormalSceneChooseItem>) {
        onSceneChooseItems(value)
    }

    private suspend fun onSceneChooseItems(list: List<NormalSceneChooseItem>) {
        // Clearing first drops unchecked items from the selection. Each checked item adds its id
        // paired with its name, or with an empty string when the name is null.
        model.selectedSceneIds.clear()
        model.selectedSceneIds.addAll(list.filter { it.checked }.map { item ->
            item.id to (item.name ?: "")
        })
        L.i(
            "SceneSortViewModel",
            "normalSceneChooseItemList on collect, choose size: ${model.selectedSceneIds.size}"
        )
        // trySend does not suspend, so with three checked items the value 3 is offered once and is
        // lost if the channel cannot take it.
        model.indexChannel.trySend(model.selectedSceneIds.size)
    }
}
