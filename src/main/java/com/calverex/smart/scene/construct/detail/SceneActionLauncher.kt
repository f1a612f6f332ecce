/*
 * Sealed launcher variants for a chosen scene action: show a toast from a string resource, open an
 * extend item's jump URL, or open an action page through ConditionDialogs. A caller builds one
 * variant and calls performAction with the hosting Activity, which dispatches on the subtype. Only
 * the ItemActionWithScene branch uses the scheme argument.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum
import unnamed.AppLauncher
import unnamed.ConditionDialogs
import unnamed.ToastHelper

sealed class SceneActionLauncher {
    class ResourceAction(val resId: Int) : SceneActionLauncher()
    class ExtendItemAction(val actionItem: ActionItem) : SceneActionLauncher()
    /**
     * editScene is null when built with the primary constructor. Its private setter means only the
     * secondary constructor can fill it.
     */
    class ItemActionWithScene(val actionItem: ActionItem, val zigbeeDevId: String?) : SceneActionLauncher() {
        var editScene: NormalScene? = null
            private set

         constructor(actionItem: ActionItem, zigbeeDevId: String?, editScene: NormalScene?): this(actionItem, zigbeeDevId) {
            this.editScene = editScene
        }
    }

    fun performAction(activity: Activity, operateSceneScheme: OperateSceneSchemeEnum) {
        when(val launcher = this) {
            is ResourceAction -> {
                val toast = activity.getString(launcher.resId)
                ToastHelper.showMessage(activity, toast)
            }

            is ExtendItemAction -> {
                // If either extendItem or its jumpUrl is null, nothing is opened and only the log
                // line is written.
                val jumpUrl = launcher.actionItem.extendItem?.jumpUrl
                L.i("EditScene_CreateAction", "ExtendActionType: ${launcher.actionItem.extendItem?.actionExecutor} jumpUrl is null? ${jumpUrl == null}")
                if (jumpUrl != null) {
                    // Only the "spaceSnapshot" executor gets extras; any other executor opens the
                    // URL with null params.
                    val params = if (launcher.actionItem.extendItem?.actionExecutor == "spaceSnapshot") {
                        ConditionDialogs.buildActionExtras("spaceSnapshot")
                    } else null
                    AppLauncher.openUrl(activity, jumpUrl, params)
                }
            }

            is ItemActionWithScene -> {
                // editScene and zigbeeDevId are forwarded as they are, so either may reach the
                // page as null.
                ConditionDialogs.openActionPage(
                    actionType = launcher.actionItem.actionType,
                    activity = activity,
                    zigbeeDevId = launcher.zigbeeDevId,
                    editScene = launcher.editScene,
                    mixedMode = operateSceneScheme,
                )
            }
        }
    }


    companion object
}
