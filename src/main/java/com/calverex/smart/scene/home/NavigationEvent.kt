/*
 * Holds one-shot UI actions that a view model emits and that a screen carries out through
 * navigate, using its Activity and FragmentManager. Each subclass holds only the data its branch
 * needs, and because the class is sealed, the when in navigate must cover every subclass.
 * SceneOperateEvent is the one event that passes control on: it shows an action sheet whose
 * OfflineActionSheetListener receives this event back and uses its sceneId and operate callback.
 */
package com.calverex.smart.scene.home

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.execute.ExecuteResultFragment
import com.calverex.smart.scene.home.manual.DelayExecutionSettingDialogFragment
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import unnamed.ActionDescriber
import unnamed.ActionSheetDialog
import unnamed.SceneLoginGuard
import unnamed.RouterHub
import unnamed.SceneUiHelper
import unnamed.ToastType
import unnamed.ToastUtil
import com.calverex.smart.scene.business.R as BusinessR
import com.calverex.smart.uicommoncomponents.R as CoreR

sealed class NavigationEvent {

    /**
     * Only ExecuteResultEvent uses the fragmentManager argument; SetDelayExecutionEvent shows its
     * dialog through the activity's own supportFragmentManager.
     */
    fun navigate(context: Activity, fragmentManager: FragmentManager) {
        // The message is built but not logged.
        "${javaClass.name} on navigate"

        when (this) {
            is ExecuteResultEvent -> {
                // With the toast flag on, a short success toast replaces the result dialog;
                // otherwise the dialog opens for sceneId.
                if (SceneLoginGuard.isExecuteToastEnabled()) {
                    ToastUtil.showIconToast(
                        context,
                        context.getString(R.string.scene_execute_success),
                        CoreR.drawable.thing_common_toast_icon_success
                    )
                } else {
                    ExecuteResultFragment.newInstance(sceneId).show(
                        fragmentManager,
                        ExecuteResultFragment::class.java.name
                    )
                }
            }

            is AutomationSceneEvent -> {
                // Automation scenes first pass the login guard, and the editor opens only if
                // checkConditions accepts the scene's conditions. All other scene types go
                // straight to the editor. If sceneConstructService returns null, nothing happens.
                if (normalScene.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                    SceneLoginGuard.runAfterCheck(context) {
                        if (ActionDescriber.checkConditions(normalScene.conditions, context)) {
                            RouterHub.sceneConstructService()?.editScene(context, normalScene.id)
                        }
                    }
                } else {
                    RouterHub.sceneConstructService()?.editScene(context, normalScene.id)
                }
            }

            is ToastEvent -> SceneUiHelper.showToast(context, context.getString(resId))

            is SceneOperateEvent -> {
                // The order is a contract: OfflineActionSheetListener treats index 0 as viewing
                // offline devices and index 1 as the manual or automatic operate action.
                val options = listOf(
                    context.getString(BusinessR.string.scene_offline_view_devices),
                    context.getString(
                        if (type == SceneType.SCENE_TYPE_MANUAL) BusinessR.string.scene_offline_operate_manual
                        else BusinessR.string.scene_offline_operate_auto
                    )
                )
                // Not cancelable, so the sheet closes only through an item choice.
                ActionSheetDialog.Builder(context)
                    .setCancelable(false)
                    .setItems(options, OfflineActionSheetListener(context, this))
                    .show()
            }

            is SetDelayExecutionEvent -> {
                // The dialog needs supportFragmentManager. A plain Activity only gets an error
                // log, and no dialog is shown.
                if (context is FragmentActivity) {
                    DelayExecutionSettingDialogFragment.newInstance(sceneId).show(
                        context.supportFragmentManager,
                        DelayExecutionSettingDialogFragment::class.java.name
                    )
                } else {
                    L.e(
                        "OptimizeManualListFragment_",
                        "NavigateToSetDelayExecution failed, context is not FragmentActivity!!!"
                    )
                }
            }

            is DeleteDelayResultEvent -> when (ret) {
                is Result.Error -> SceneUiHelper.showTypeToast(
                    context,
                    context.getString(R.string.scene_del_delay_fail),
                    ToastType.ERROR
                )

                is Result.Success -> SceneUiHelper.showTypeToast(
                    context,
                    context.getString(R.string.scene_del_delay_success),
                    ToastType.SUCCESS
                )

                // Loading shows nothing; only a final Error or Success produces a toast.
                Result.Loading -> Unit
            }
        }
    }

    class DeleteDelayResultEvent(val ret: Result<Boolean>) : NavigationEvent()

    class SetDelayExecutionEvent(val sceneId: String) : NavigationEvent()

    class AutomationSceneEvent(val normalScene: NormalScene) : NavigationEvent()

    /**
     * operate is called with sceneId when the user picks the second item of the sheet.
     */
    class SceneOperateEvent(
        val sceneId: String,
        val type: SceneType,
        val operate: (String) -> Unit
    ) : NavigationEvent()

    class ExecuteResultEvent(val sceneId: String) : NavigationEvent()

    class ToastEvent(val resId: Int) : NavigationEvent()
}
