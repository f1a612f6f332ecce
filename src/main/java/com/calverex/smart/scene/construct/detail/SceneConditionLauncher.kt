/*
 * Sealed launcher variants for a chosen scene condition, each handled by performAction. It shows a
 * toast from a string resource, opens an extend item's jump URL with entity info as JSON extras,
 * opens a condition page with or without a genre, or does nothing. The caller picks the variant
 * and supplies the Activity that hosts any toast or page.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.condition.ConditionItem
import unnamed.AppLauncher
import unnamed.ConditionDialogs
import unnamed.ToastHelper

sealed class SceneConditionLauncher {
    class ResourceCondition(val resId: Int) : SceneConditionLauncher()
    /**
     * resId has a private setter, so outside code can only read it; it starts at 0.
     */
    class MutableResourceCondition protected constructor() : SceneConditionLauncher() {
        var resId: Int = 0
            private set
    }
    class ExtendCondition(val conditionItem: ConditionItem) : SceneConditionLauncher()
    class PlainCondition(private val conditionItem: ConditionItem) : SceneConditionLauncher()
    /**
     * conditionGenre stays null unless the secondary constructor is used, and that null decides
     * which page opens below.
     */
    class ConditionWithGenre(val conditionItem: ConditionItem) : SceneConditionLauncher() {
        var conditionGenre: Int? = null
            private set

        constructor(conditionItem: ConditionItem, conditionGenre: Int) : this(conditionItem) {
            this.conditionGenre = conditionGenre
        }
    }


    fun performAction(activity: Activity) {
        when (val launcher = this) {
            is ResourceCondition -> {
                val toast = activity.getString(launcher.resId)
                ToastHelper.showMessage(activity, toast)
            }

            is MutableResourceCondition -> {
                val toast = activity.getString(launcher.resId)
                ToastHelper.showMessage(activity, toast)
            }

            is ExtendCondition -> {
                val jumpUrl = launcher.conditionItem.extendItem?.jumpUrl
                L.i("EditScene_CreateCondition", "ExtendConditionType: 32768 jumpUrl is null? ${jumpUrl == null}")
                // A null extendItem or jumpUrl skips the launch entirely, leaving only the log
                // line.
                if (jumpUrl != null) {
                    val entityType = launcher.conditionItem.extendItem?.entityType
                    val name = launcher.conditionItem.extendItem?.title
                    // The map carries the item's entityType and its title as entityName. It is
                    // serialized twice, once for the log and once for the extras, giving the same
                    // JSON string both times.
                    val obj = mapOf("entityType" to entityType, "entityName" to name)
                    L.i("EditScene_CreateCondition", "conditionInfo: " + JSON.toJSONString(obj))
                    val res: String = JSON.toJSONString(obj)
                    AppLauncher.openUrl(activity, jumpUrl, ConditionDialogs.buildConditionExtras(res))
                }
            }

            is ConditionWithGenre -> {
                // Copying the var into a local val lets Kotlin smart-cast it to Int for the genre
                // branch.
                val conditionGenre = launcher.conditionGenre
                if (conditionGenre != null) {
                    ConditionDialogs.openConditionPageWithGenre(
                        conditionType = launcher.conditionItem.entityType,
                        activity = activity,
                        condType = conditionGenre,
                    )
                } else {
                    // Without a genre, only the entity type is passed and the plain condition page
                    // opens.
                    ConditionDialogs.openConditionPage(
                        conditionType = launcher.conditionItem.entityType,
                        activity = activity,
                    )
                }
            }

            is PlainCondition -> {
                // nothing to launch for this condition
            }
        }
    }

    companion object
}
