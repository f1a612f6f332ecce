/*
 * Sets out what a scene-list view model provides to its screen: a flow of NavigationEvent and the
 * operations to open, remove and edit scenes and change delay jobs. Only showOperateMenu has a
 * body. It builds a two-entry popup menu whose callbacks lead back to updateDelayJob and
 * editSceneDetail, so an implementer supplies those two methods and gets the menu for free.
 */
package com.calverex.smart.scene.home

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.calverex.smart.scene.model.home.DelayJobChangeType
import kotlinx.coroutines.flow.Flow
import unnamed.SceneMenuPopupWindow
import unnamed.SceneMenuData as SceneOperateData
import unnamed.SceneMenuItem as SceneOperateItem

interface SceneOperateViewModelDelegate {
    fun getNavigationEvents(): Flow<NavigationEvent>
    fun openSceneWithSource(activity: Context, sceneId: String, source: String)
    fun openScene(activity: Context, sceneId: String, source: String)
    fun removeScene(sceneId: String)
    fun showOperateMenu(activity: Activity, sceneId: String, hasTimer: Boolean, anchorView: View, yOff: Int) {
        // linkedMapOf keeps insertion order, so the delay entry comes before the edit entry. If
        // hasTimer is true, the menu offers to cancel the delay (EXECUTION_JOB_DELETE); if false,
        // it offers to add one (EXECUTION_JOB_ADD).
        val callbackSet = linkedMapOf(
            if (hasTimer) SceneOperateItem.CANCEL_DELAYED_EXECUTION to { id: String ->
                updateDelayJob(id, DelayJobChangeType.EXECUTION_JOB_DELETE)
            } else SceneOperateItem.DELAY_EXECUTION to { id: String ->
                updateDelayJob(id, DelayJobChangeType.EXECUTION_JOB_ADD)
            },
            SceneOperateItem.EDIT_SCENE_DETAIL to { id: String ->
                editSceneDetail(id)
            },
        )

        SceneMenuPopupWindow(
            activity = activity,
            sceneId = sceneId,
            menuData = SceneOperateData(callbackSet),
            anchor = anchorView
        ).showAt(Gravity.START, yOff)
    }
    fun editSceneDetail(sceneId: String)
    /**
     * op chooses the change: EXECUTION_JOB_ADD from the delay menu item, EXECUTION_JOB_DELETE from
     * the cancel item.
     */
    fun updateDelayJob(sceneId: String, op: DelayJobChangeType)
}
