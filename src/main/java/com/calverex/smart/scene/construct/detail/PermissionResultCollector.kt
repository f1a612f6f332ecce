/*
 * Turns each permission result that is emitted to it into a page action on the scene detail
 * activity. The action is either a permission request, or an RN callback saying nothing was done
 * followed by closing the page.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LoginUserHelper

class PermissionResultCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        handlePermissionResult(value)
    }

    // ═══════════════════════════════════════════════════════════════
    // 公共接口
    // ═══════════════════════════════════════════════════════════════

    /**
     * 处理权限查询结果。
     *
     * - null：不处理。
     * - true 且 SceneLoginGuard.isLoggedIn() 为 false：调用 requestPermission()。
     * - 其他情况：调用 viewModel.onRnCallback、finish()。
     */
    suspend fun handlePermissionResult(hasPermission: Boolean?) {
        // A null result does nothing and leaves the page open, so the collector simply waits for
        // the next non-null value.
        if (hasPermission != null) {
            when {
                hasPermission && !LoginUserHelper.isLoggedIn() -> {
                    activity.requestPermission()
                }

                // 结束页面，通知 RN。
                else -> {
                    // Reached when hasPermission is false, or when it is true and a user is
                    // already logged in. The RN callback is sent with the activity's current
                    // sceneId before finish() is called.
                    activity.viewModel.notifyRnCallback(
                        activity.sceneId,
                        RNCallbackActionEnum.TYPE_NO_OPERATE
                    )
                    activity.finish()
                }
            }
        }
    }
}
