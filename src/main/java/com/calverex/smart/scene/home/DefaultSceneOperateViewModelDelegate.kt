/*
 * Bridges scene list actions to scene use cases and reports their outcome to the UI as
 * NavigationEvent values sent into one conflated channel, which is read through
 * getNavigationEvents. Most entry points reload the scene by home id and scene id on
 * applicationScope, then branch on its type, enabled flag or status. UI work such as the loading
 * dialog and the operate menu runs on a main-thread delegateScope. Manual scenes go from openScene
 * to launchManualSceneFlow, and automation switches go through removeScene or the syncSceneState
 * callback.
 */
package com.calverex.smart.scene.home

import android.app.Activity
import android.content.Context
import android.view.View
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.home.NavigationEvent.AutomationSceneEvent as AUTOMATION_SCENE
import com.calverex.smart.scene.home.NavigationEvent.SetDelayExecutionEvent as DELAY_EXECUTION_SETTING
import com.calverex.smart.scene.home.NavigationEvent.DeleteDelayResultEvent as DELAY_RESULT
import com.calverex.smart.scene.home.NavigationEvent.ExecuteResultEvent as EXECUTE_RESULT
import com.calverex.smart.scene.home.NavigationEvent.SceneOperateEvent as SCENE_OPERATE
import com.calverex.smart.scene.home.NavigationEvent.ToastEvent as TOAST
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.home.DelayJobChangeType
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import unnamed.ConditionTextFormatter
import unnamed.DebugFormatter
import unnamed.DelayJobParams
import unnamed.ExecuteManualUseCase
import unnamed.ExecuteResult
import unnamed.LoadNormalSceneUseCase
import unnamed.LoadSceneDetailUseCase
import unnamed.LoadSimpleSceneUseCase
import unnamed.GlobalLoadingDialog
import unnamed.NetworkStatus
import unnamed.OperateDelayExecutionUseCase
import unnamed.RelationUtils
import unnamed.SceneDetailParams
import unnamed.SceneStore
import unnamed.ServiceLocator
import unnamed.SwitchAutomationParams
import unnamed.SwitchAutomationUseCase

/**
 * Default [SceneOperateViewModelDelegate]: loads scenes, runs manual scenes, switches
 * automations and reports the results to the UI through [getNavigationEvents].
 */
@ActivityRetainedScoped
class DefaultSceneOperateViewModelDelegate @Inject constructor(
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val executeManualUseCase: ExecuteManualUseCase,
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    private val switchAutomationUseCase: SwitchAutomationUseCase,
    private val preExecuteManualUseCase: LoadNormalSceneUseCase,
    private val operateDelayExecutionUseCase: OperateDelayExecutionUseCase,
    @ApplicationScope private val applicationScope: CoroutineScope,
) : SceneOperateViewModelDelegate {

    /**
     * The tag embeds DebugFormatter output for this instance, so log lines can be tied to one
     * delegate.
     */
    private val TAG: String = "ExecuteScene.execute@${DebugFormatter.format(this)}"

    /**
     * This block runs after TAG is set because initializers run in declaration order; moving it
     * above TAG would log with a null tag.
     */
    init {
        L.i(TAG, "init")
    }

    /**
     * CONFLATED keeps only the newest unread event, so trySend never suspends or fails for lack of
     * room, but an event not yet collected is replaced by the next one.
     */
    private val eventChannel = Channel<NavigationEvent>(Channel.CONFLATED)
    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so a failure in one launched
     * block does not cancel the others.
     */
    private val delegateScope = MainScope() + CoroutineName("DefaultSceneOperateViewModelDelegate")
    /**
     * The plugin lookup is deferred until devicePlugin is first read, and the result is cached for
     * this instance.
     */
    private val devicePluginLazy = lazy { PluginManager.service(IThingDevicePlugin::class.java) }

    /**
     * Starts executing the selected manual scene when its latest details are available.
     */
    override fun openScene(activity: Context, sceneId: String, source: String) {
        delegateScope.launch {
            GlobalLoadingDialog.showLoading(context = activity.resolveActivity())
            val serverInstance = devicePlugin?.serverInstance
            // This holds the negation of isServerConnect(), so it is true when the server is
            // disconnected and null when there is no plugin or server instance.
            val serverConnected = serverInstance?.isServerConnect()?.not()
            val isAppLocalInternet = ((NetworkStatus.isNetworkConnected(ServiceLocator.getApplication())
                    && NetworkStatus.isLocalInternetAvailable(ServiceLocator.getApplication())))
            L.i(
                TAG,
                "validateExecuteScene: $sceneId, mqttDisconnect: ${serverConnected}, isAppLocalInternet: ${isAppLocalInternet}"
            )
            // The third argument works out as follows: connected server gives true, disconnected
            // server gives false, and no server instance falls back to isAppLocalInternet (for
            // example, no instance with network and local internet available gives true).
            val execute = loadSceneDetailUseCase.execute(
                SceneDetailParams(
                    RelationUtils.homeId(),
                    sceneId,
                    !(serverConnected ?: !isAppLocalInternet),
                )
            )
            // The dialog is dismissed on both outcomes before branching, but an exception thrown
            // by execute would skip this line.
            GlobalLoadingDialog.dismissLoading()
            if (execute.succeeded) {
                // A succeeded result is expected to carry a NormalScene; a null value or another
                // type throws here inside the coroutine.
                execute.data!!.let {
                    val normalScene = it as NormalScene
                    L.i(TAG, "detailScene newLocalScene: ${normalScene.isNewLocalScene}, gwId: ${normalScene.gwId}")
                    launchManualSceneFlow(normalScene, source)
                }
            } else {
                L.e(TAG, "validateExecuteData failed, $execute")
            }
        }
    }

    /**
     * Switches an automation scene. An enabled scene that is still inside its disable time only
     * shows a toast; a disabled scene in any other than the normal, invalid or removed state is
     * handed to the UI first, which then calls [syncSceneState].
     */
    override fun removeScene(sceneId: String) {
        applicationScope.launch {
            (loadSimpleSceneUseCase.execute(Pair(RelationUtils.homeId(), sceneId))
                .data)?.let { scene ->
                if (scene.isEnabled) {
                    // The enabled state is passed through unchanged, and SwitchAutomationUseCase
                    // decides what the switch does with it.
                    if (scene.disableTime > System.currentTimeMillis()) {
                        eventChannel.trySend(TOAST(R.string.stringUpperX3))
                    } else {
                        switchAutomationUseCase.execute(SwitchAutomationParams(sceneId, scene.isEnabled))
                    }
                } else {
                    // The status is only checked for disabled scenes, so an enabled scene never
                    // reaches the confirmation event.
                    when (ConditionTextFormatter.statusOf(scene)) {
                        SceneStatusType.SCENE_STATE_INVALID,
                        SceneStatusType.SCENE_STATE_NORMAL,
                        SceneStatusType.SCENE_STATE_HAS_REMOVED,
                        -> {
                            switchAutomationUseCase.execute(SwitchAutomationParams(sceneId, scene.isEnabled))
                            // The scene read before the switch is written to SceneStore with
                            // false.
                            SceneStore.updateScene(scene, false)
                        }

                        else -> {
                            // The UI holds syncSceneState as the callback and runs it with the
                            // scene id once the user confirms.
                            eventChannel.trySend(
                                SCENE_OPERATE(
                                    sceneId = sceneId,
                                    type = SceneType.SCENE_TYPE_AUTOMATION,
                                    operate = ::syncSceneState
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only add and delete are handled. Add just asks the UI to open the delay setting, and any
     * other change type is ignored.
     */
    override fun updateDelayJob(sceneId: String, op: DelayJobChangeType) {
        applicationScope.launch {
            when (op) {
                DelayJobChangeType.EXECUTION_JOB_ADD -> eventChannel.trySend(DELAY_EXECUTION_SETTING(sceneId))
                DelayJobChangeType.EXECUTION_JOB_DELETE -> {
                    val homeId = RelationUtils.homeId()
                    val result = operateDelayExecutionUseCase.execute(
                        DelayJobParams(
                            homeId = homeId,
                            sceneId = sceneId,
                            jobChangeType = DelayJobChangeType.EXECUTION_JOB_DELETE
                        )
                    )
                    // The use case result is forwarded whether it succeeded or not, and the UI
                    // decides how to show it.
                    eventChannel.trySend(DELAY_RESULT(result))
                }

                else -> Unit
            }
        }
    }

    /**
     * receiveAsFlow hands each event to exactly one collector, so two collectors would split the
     * events between them.
     */
    override fun getNavigationEvents(): Flow<NavigationEvent> =
        eventChannel.receiveAsFlow()

    override fun showOperateMenu(
        activity: Activity,
        sceneId: String,
        hasTimer: Boolean,
        anchorView: View,
        offset: Int
    ) {
        applicationScope.launch {
            // Re-read the latest scene state, since the hasTimer passed in may be stale.
            val sceneDO: NormalScene? = loadSimpleSceneUseCase.execute(
                Pair(RelationUtils.homeId(), sceneId)
            ).data
            // A scene that cannot be loaded keeps the caller's hasTimer value.
            val finalHasTimer = sceneDO?.isHasTimer ?: hasTimer
            L.i(
                "OptimizeManualListFragment_",
                "showDropdownMenu: hasTimer=$hasTimer, finalHasTimer: ${finalHasTimer}. different? ${finalHasTimer != hasTimer}"
            )
            // The menu is a view operation, so it moves back to the main-thread scope before
            // calling the interface's default implementation.
            delegateScope.launch {
                // The offset argument is passed as yOff.
                super.showOperateMenu(
                    activity = activity,
                    sceneId = sceneId,
                    hasTimer = finalHasTimer,
                    anchorView = anchorView,
                    yOff = offset,
                )
            }
        }
    }

    /**
     * Nothing is emitted when the scene cannot be loaded.
     */
    override fun editSceneDetail(sceneId: String) {
        applicationScope.launch {
            loadSimpleSceneUseCase.execute(
                Pair(RelationUtils.homeId(), sceneId)
            ).data?.let {
                eventChannel.trySend(AUTOMATION_SCENE(it))
            }
        }
    }

    /**
     * Manual scenes in normal or removed status are executed at once, invalid ones go to the edit
     * event, and any other status needs confirmation first. Automations always go to the edit
     * event.
     */
    override fun openSceneWithSource(activity: Context, sceneId: String, source: String) {
        applicationScope.launch {
            loadSimpleSceneUseCase.execute(Pair(RelationUtils.homeId(), sceneId))
                .data?.let {
                    if (it.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                        when (ConditionTextFormatter.statusOf(it)) {
                            SceneStatusType.SCENE_STATE_NORMAL,
                            SceneStatusType.SCENE_STATE_HAS_REMOVED,
                                -> openScene(activity, sceneId, source)

                            // An invalid manual scene is never executed; it is sent to the
                            // automation event instead.
                            SceneStatusType.SCENE_STATE_INVALID -> eventChannel.trySend(AUTOMATION_SCENE(it))
                            else -> eventChannel.trySend(
                                SCENE_OPERATE(
                                    sceneId = sceneId,
                                    type = SceneType.SCENE_TYPE_MANUAL,
                                    operate = {
                                        openScene(activity, it, source)
                                    }
                                )
                            )
                        }
                    } else {
                        eventChannel.trySend(AUTOMATION_SCENE(it))
                    }
                }
        }
    }

    /**
     * Switches the automation with its loaded enabled state and updates the stored scene.
     */
    fun syncSceneState(sceneId: String) {
        // This method is public so it can be passed by reference as the confirmation callback in
        // removeScene.
        applicationScope.launch {
            (loadSimpleSceneUseCase.execute(Pair(RelationUtils.homeId(), sceneId)).data)?.let {
                switchAutomationUseCase.execute(SwitchAutomationParams(sceneId, it.isEnabled))
                SceneStore.updateScene(it, false)
            }
        }
    }

    private fun launchManualSceneFlow(
        manualScene: NormalScene,
        source: String
    ) {
        applicationScope.launch {
            // This mutates the scene passed in, before the use case reads it, so validation
            // follows the current skip setting.
            manualScene.validateDevice = !RelationUtils.isDeviceValidationSkipped()
            val result = preExecuteManualUseCase.execute(manualScene)
            if (result.succeeded) {
                when (result.data) {
                    // If all of the scene's devices are removed, the scene is routed to the edit
                    // event instead of reporting a result.
                    ExecuteResult.EXECUTE_ALL_REMOVE -> eventChannel.trySend(AUTOMATION_SCENE(manualScene))
                    ExecuteResult.EXECUTE_ALL_OFFLINE -> eventChannel.trySend(TOAST(R.string.stringLowerH4))
                    else -> eventChannel.trySend(EXECUTE_RESULT(manualScene.id))
                }
            } else {
                // A failed pre-execution sends the same event as the all-removed case.
                eventChannel.trySend(AUTOMATION_SCENE(manualScene))
            }
        }
    }

    /**
     * This delegate reads devicePluginLazy, which is already set because it is declared earlier.
     */
    private val devicePlugin: IThingDevicePlugin? by devicePluginLazy
}
