/*
 * Handles each save result emitted to it for the scene detail activity. For two business sources
 * it first returns the saved scene to the caller. It then updates the scene store, re-enables the
 * save controls on a failure with a message, and on success fires analytics and routes to
 * automation or RN callbacks. The routing order is fixed: setSaved(true), then the
 * automation-specific call, then onSaveSuccess. A final analytics event with the collected status
 * parameters is tracked for every emitted value.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import android.content.Intent
import com.calverex.sdk.scene.utils.CovertCompatUtil
import com.calverex.smart.scene.base.bean.SmartSceneBean
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.model.result.successOr
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AnalyticsTracker
import unnamed.ArgumentEncoder
import unnamed.RelationUtils
import unnamed.SceneAutomationHelper
import unnamed.SceneEventType
import unnamed.SceneStore
import unnamed.SceneUiHelper
import unnamed.ToastType
import java.io.Serializable

class SaveResultCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Result<NormalScene>> {

    override suspend fun emit(value: Result<NormalScene>) {
        handleSaveResult(value)
    }

    // ═══════════════════════════════════════════════════════════════
    // 公共接口
    // ═══════════════════════════════════════════════════════════════

    /**
     * 处理场景保存结果：回传结果、埋点上报并跳转结果页。
     */
    suspend fun handleSaveResult(result: Result<NormalScene>) {
        // Only successful saves set RESULT_OK. On failure or loading no result is set here, so the
        // caller receives whatever result the activity ends with.
        if (activity.source == "createBizScene") {
            // 保存成功则返回场景信息供调用方使用
            if (result.succeeded) {
                val resultData = Intent().apply {
                    putExtra(
                        "SmartSceneBean",
                        SmartSceneBean(
                            CovertCompatUtil.normalSceneToSceneBean(result.data, true)
                        )
                    )
                }
                activity.setResult(Activity.RESULT_OK, resultData)
            }
        } else if (activity.source == "createBizScene2") {
            // 保存成功则返回场景信息供调用方使用
            if (result.succeeded) {
                val resultData = Intent().apply {
                    // This source receives the NormalScene itself as a Serializable extra.
                    // "createBizScene" instead receives it converted to a SmartSceneBean.
                    putExtra("NormalScene", result.data as Serializable?)
                }
                activity.setResult(Activity.RESULT_OK, resultData)
            }
        }
        // The store is updated whenever the result carries data, whatever the source, before any
        // branching on success or error.
        result.data?.let { SceneStore.updateScene(it, false) }

        val params = mutableMapOf<String, String>().apply {
            if (result is Result.Error) {
                result.exception.message?.let { msg ->
                    activity.binding.btnSave.isClickable = true
                    activity.binding.btnSave.alpha = 1f
                    activity.binding.toolbarLayout.getRightView(0)?.apply {
                        isClickable = true
                        alpha = 1f
                    }
                    SceneUiHelper.showToast(activity, msg, ToastType.ERROR)
                    put("status", "failed")
                    put("errorReason", msg)
                }
            } else if (result is Result.Success) {
                put("status", "succ")
                // successOr(null) yields the scene only for a success with data, so a success
                // without data still reports "succ" and continues to the routing below.
                result.successOr(null)?.let {
                    // encodeThingIds returns a pair: the first value is sent as the action id and
                    // the second as the condition id.
                    val thingIds = ArgumentEncoder.encodeThingIds(it)

                    put("actionThingId", thingIds.first)
                    put("conditionThingId", thingIds.second)
                    put(
                        "source",
                        if (!activity.sceneId.isNullOrEmpty()) "editPage" else "createPage"
                    )

                    val atPoint = mutableMapOf<String, String>()
                    atPoint["sceneType"] = ArgumentEncoder.encodeSceneType(it)
                    atPoint["sceneId"] = it.id
                    atPoint["homeId"] = RelationUtils.currentRelationId().toString()
                    atPoint["sceneSource"] = "customize"

                    AnalyticsTracker.trackEvent(
                        "thing_s5vo8xpnsysuepuedhsqhxa0mojlee5y",
                        atPoint
                    )
                    // This second event fires whenever sceneId is non-null, even an empty one. The
                    // "source" value above treats an empty id as a create.
                    if (activity.sceneId != null) {
                        AnalyticsTracker.trackEvent(
                            "thing_i2sgf0jm9oydzwxd00x9knr1dk9707np",
                            atPoint.toMutableMap().apply {
                                this.remove("sceneSource")
                            }
                        )
                    }

                    // The event type follows the same rule as "source": a non-empty sceneId means
                    // update, otherwise add.
                    activity.reportSceneEvent(
                        it,
                        (if (!activity.sceneId.isNullOrEmpty()) SceneEventType.SCENE_EVENT_TYPE_UPDATE else SceneEventType.SCENE_EVENT_TYPE_ADD).action,
                        true
                    )
                }


                // setSaved(true) is called for every success before the automation or manual
                // routing runs.
                SceneAutomationHelper.setSaved(true)
                if (result.data?.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                    // Editing an existing automation opens it by the returned id. New automations
                    // from "createAuto" or "createAutoWithCondition" record that id instead, and
                    // any other source records nothing.
                    if (!activity.sceneId.isNullOrEmpty()) {
                        if (!activity.sceneId.isNullOrEmpty()) {
                            SceneAutomationHelper.openAutomation(activity, result.data?.id)
                        }
                    } else {
                        when (activity.source) {
                            in listOf(
                                "createAuto",
                                "createAutoWithCondition",
                            ) -> {
                                SceneAutomationHelper.setCreatedFromCondition(result.data?.id)
                            }
                        }
                    }
                    activity.onSaveSuccess(
                        automation = true,
                        sceneId = result.data?.id
                    )
                } else {
                    // Non-automation scenes, including a success with null data, notify RN with
                    // the returned id, as an edit when sceneId is non-empty and as a create
                    // otherwise.
                    activity.viewModel.notifyRnCallback(
                        result.data?.id,
                        if (!activity.sceneId.isNullOrEmpty()) {
                            RNCallbackActionEnum.TYPE_EDIT_SCENE
                        } else {
                            RNCallbackActionEnum.TYPE_CREATE_SCENE
                        }
                    )
                    activity.onSaveSuccess(
                        automation = false,
                        sceneId = result.data?.id
                    )
                }
            } else if (result is Result.Loading) {
            }
        }
        // Tracked for every emitted value, Loading included. An error without a message sends an
        // empty map.
        AnalyticsTracker.trackEvent("thing_66snhg5vn637kltjiyctgf6tbyn1g00a", params)
    }
}
