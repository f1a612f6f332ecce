/*
 * Recomputes the view model's choose-item list around the item whose id matches a scene id, then
 * emits the new list.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem

internal suspend fun updateNormalSceneChooseItemList(
    sceneId: String,
    model:SceneSortViewModel
) {
    L.i(
        "SceneSortViewModel",
        "updateNormalSceneChooseItemList, sceneId: $sceneId"
    )
    val selectItem: NormalSceneChooseItem? =
        model.chooseItemsState.value.firstOrNull { it.id == sceneId }
    // An unknown sceneId leaves the list as it is and emits nothing.
    if (selectItem != null) {
        // Every item goes through toggleChooseItem with the matched item, so each item's new state
        // comes from the view model.
        val ret = model.chooseItemsState.value.map { item ->
            model.toggleChooseItem(item, selectItem)
        }
        model.chooseItemsState.emit(ret)
    }
}
