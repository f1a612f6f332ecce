/*
 * Handles each save-as result emitted to it. A failure with a message shows an error toast. A
 * success hands the new scene's type and id to the activity. Every emitted value, Loading
 * included, ends with one analytics event carrying whatever parameters were collected.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AnalyticsTracker
import unnamed.SceneUiHelper
import unnamed.ToastType

class SaveAsResultCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Result<NormalScene>> {

    override suspend fun emit(value: Result<NormalScene>) {
        handleSaveAsResult(value)
    }

    // ═══════════════════════════════════════════════════════════════
    // 公共接口
    // ═══════════════════════════════════════════════════════════════

    /**
     * 处理场景另存为的结果。
     *
     * 成功后跳转结果页，并上报另存为结果。
     */
    suspend fun handleSaveAsResult(result: Result<NormalScene>) {
        val params = mutableMapOf<String, String>().apply {
            // An error whose exception has no message shows no toast and adds no parameters, so
            // the event is sent with an empty map.
            if (result is Result.Error) {
                result.exception.message?.let { msg ->
                    SceneUiHelper.showToast(activity, msg, ToastType.ERROR)
                    put("save_as_result", "failed")
                    put("errorReason", msg)
                }
            } else if (result is Result.Success) {
                put("save_as_result", "suc")
                // automation is true only when the returned scene's type is automation. A null
                // data value gives false and a null sceneId.
                activity.onSaveSuccess(
                    automation = result.data?.sceneType() == SceneType.SCENE_TYPE_AUTOMATION,
                    sceneId = result.data?.id
                )
            } else if (result is Result.Loading) {
            }
        }
        // The event is tracked after the map is built, so it runs for error, success and loading
        // alike.
        AnalyticsTracker.trackEvent("thing_fneqrjyz0dlqrb66zeggocbgr9s0ef4o", params)
    }
}
