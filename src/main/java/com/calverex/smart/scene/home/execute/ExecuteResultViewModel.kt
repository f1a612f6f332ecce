/*
 * Runs one scene manually and shows a result row for each of its actions. collectExecuteResults
 * loads the scene and puts a list of INITIALIZE rows into a conflated channel. executeScene later
 * sends either the server-reported results or a FAILED list into the same channel. The channel
 * feeds executeResultsWithRoomTag, which pairs each list with the latest room tags. Both methods
 * share _scene: executeScene reuses a scene that is already loaded and releaseDeviceMonitor needs
 * it. A stored flag, which defaults to true, decides whether a second confirmation is asked for.
 */
package com.calverex.smart.scene.home.execute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.scenarioV2BatchControlTypeArray
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.model.result.successOr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ActionResultType
import unnamed.AnalyticsTracker
import unnamed.ExecuteManualUseCase
import unnamed.ExecuteResult
import unnamed.ExecuteResultItem
import unnamed.ItemModel
import unnamed.ListResultUseCase
import unnamed.LoadSceneUseCase
import unnamed.LoadSimpleSceneUseCase
import unnamed.RelationUtils
import unnamed.ReleaseDeviceMonitorUseCase
import unnamed.debugFormat
import unnamed.toExecuteParams

@HiltViewModel
class ExecuteResultViewModel @Inject constructor(
    private val executeManualUseCase: ExecuteManualUseCase,
    private val loadExecuteResultUseCase: ListResultUseCase,
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    private val loadSceneDetailFromNetOnlyUseCase: LoadSceneUseCase,
    private val releaseDeviceMonitorUseCase: ReleaseDeviceMonitorUseCase,
    private val roomTagViewModelDelegate: IRoomTagViewModelDelegate
) : ViewModel() {

    /**
     * Null until a scene load succeeds. If the load fails, it stays null and executeScene stops
     * without sending anything.
     */
    private val _scene = MutableStateFlow<NormalScene?>(null)
    val scene: StateFlow<NormalScene?> = _scene

    /**
     * Null until loadSecondConfirmFlag finishes, so observers can tell "not read yet" from a real
     * answer.
     */
    private val _secondConfirm = MutableStateFlow<Boolean?>(null)

    /**
     * true => 需要二次确认
     * false => 无需二次确认
     */
    val secondConfirm: StateFlow<Boolean?> = _secondConfirm

    /**
     * 单设备执行结果，下文简称执行结果流。
     */
    private val executeResultChannel =
        Channel<List<ItemModel>>(Channel.Factory.CONFLATED)

    /**
     * 单设备执行结果流
     */
    private val executeResultFlow: Flow<List<ItemModel>> =
        executeResultChannel.receiveAsFlow()

    /**
     * 执行结果流和房间名勾连后的单设备执行结果
     */
    val executeResultsWithRoomTag: StateFlow<List<ExecuteResultItem>?> =
        executeResultFlow.combine(roomTagViewModelDelegate.roomTagFlow()) { results, roomTags ->
            results.map { ExecuteResultItem(it, roomTags) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = null)

    /**
     * Reset to null at the start of each executeScene. Only the failure branch writes the returned
     * state here, so after a completed push it stays null.
     */
    private val _executeEvents = MutableStateFlow<ExecuteResult?>(null)

    /**
     * 本次手动执行的整体执行状态
     * null => 初始值
     *
     * @see ExecuteResult
     */
    val executeEvents: SharedFlow<ExecuteResult?> = _executeEvents

    /**
     * A missing key reads as true, so the confirmation stays on until disableSecondConfirm stores
     * false.
     */
    fun loadSecondConfirmFlag() {
        viewModelScope.launch {
            _secondConfirm.value =
                StorageHelper.getBooleanValue(KEY_SCENE_EXECUTE_SECOND_CONFIRM, true)
        }
    }

    fun collectExecuteResults(sceneId: String) {
        viewModelScope.launch {
            // The lookup uses the current home id together with sceneId. A failed result has null
            // data, which leads to an empty row list below.
            val normalScene =
                loadSimpleSceneUseCase.execute(RelationUtils.getCurrentHomeId() to sceneId)
                    .data
            _scene.value = normalScene
            // Leaves out actions flagged by isDevDelMark and actions whose executor is "delay".
            // The failure branch in executeScene uses the same filter.
            val doingActions = if (normalScene == null || normalScene.actions == null) {
                emptyList()
            } else {
                normalScene.actions!!.filter { !it.isDevDelMark() && it.actionExecutor != "delay" }
            }
            val initialActionResultList =
                doingActions.flatMap { action ->
                    if (action.actionExecutor in scenarioV2BatchControlTypeArray) {
                        // 扁平化
                        L.i(
                            "ExecuteScene.execute_collectExecuteResult",
                            "action: ${action.id}, ${action.actionDisplayNew}, groupsSize: ${action.relationGroup.groups.size} need stretch out."
                        )
                        // Batch-control actions get one row per relation group. For example, an
                        // action with 3 groups gives 3 rows with indices 0, 1 and 2. Other actions
                        // get one row with no index.
                        action.relationGroup.groups.indices.map {
                            ItemModel(
                                false,
                                action,
                                ActionResultType.EXECUTE_ACTION_RESULT_INITIALIZE,
                                it
                            )
                        }
                    } else {
                        // 非扁平化
                        listOf(
                            ItemModel(
                                false,
                                action,
                                ActionResultType.EXECUTE_ACTION_RESULT_INITIALIZE
                            )
                        )
                    }
                }.toMutableList()

            L.i(
                "ExecuteScene.execute_collectExecuteResult",
                "doingActions: ${doingActions.size}, initialActionResultList: ${initialActionResultList.size}, actions: ${
                    initialActionResultList.joinToString(", ") {
                        it.toDebugString()
                    }
                }"
            )
            // The channel is CONFLATED, so trySend never suspends. If a newer list arrives before
            // the combine collector takes this one, only the newer list is kept.
            executeResultChannel.trySend(initialActionResultList)
        }
    }

    fun executeScene(sceneId: String) {
        viewModelScope.launch {
            // Clearing first means that when a run ends in the same state as the last one,
            // observers still see it again, because a StateFlow drops equal consecutive values.
            _executeEvents.value = null

            // Reuses the scene loaded by collectExecuteResults and loads it here only when that
            // has not happened.
            if (_scene.value == null) {
                _scene.value =
                    loadSimpleSceneUseCase.execute(RelationUtils.getCurrentHomeId() to sceneId)
                        .data
            }

            // Without a scene, nothing is run and no event or result list is sent.
            val normalScene = _scene.value ?: return@launch

            // 执行流程
            launch(CoroutineName("SceneExecute") + Dispatchers.IO) {
                // 是否需要校验设备
                normalScene.validateDevice = !RelationUtils.isDeviceValidationSkipped()
                // 发起执行，返回执行状态
                val executeResult = executeManualUseCase.execute(normalScene)
                L.i("ExecuteScene.execute", "scene execute suc? ${executeResult.succeeded}")
                val executeState = executeResult.data
                L.i("ExecuteScene.execute", "scene execute state? $executeState")

                // Only a succeeded result whose state is EXECUTE_PUSH_COMPLETE counts as success.
                // Every other case, including a null state, goes to the else branch.
                if (executeResult.succeeded && executeState == ExecuteResult.EXECUTE_PUSH_COMPLETE) {
                    // 执行成功，上报埋点
                    val params = mutableMapOf<String, String>()
                    params["sceneType"] = "yijianRun"
                    params["sceneId"] = normalScene.id
                    params["homeId"] = RelationUtils.getCurrentHomeId().toString()
                    AnalyticsTracker.trackEvent("thing_vtv3ocogzq7gpo8r563ne71owcug2b6u", params)
                    // 单独监听执行结果流
                    launch(CoroutineName("SceneExecuteResultMonitor") + Dispatchers.IO) {
                        // A scene with no id or no actions is not monitored, and its INITIALIZE
                        // rows stay as they are.
                        if (normalScene.id.isNullOrEmpty()) return@launch
                        if (normalScene.actions.isNullOrEmpty()) return@launch

                        // catch logs an upstream error and ends the flow quietly. The surrounding
                        // try covers exceptions thrown by execute or by collect itself.
                        try {
                            loadExecuteResultUseCase.execute(normalScene.toExecuteParams())
                                .catch {
                                    L.e(
                                        "ExecuteScene.execute",
                                        "ExecuteResultFlow cancelled: $it"
                                    )
                                }
                                .collect {
                                    // Each emission replaces the whole displayed list. A failed
                                    // item becomes an empty list, and "delay" rows are removed.
                                    executeResultChannel.trySend(
                                        it.successOr(emptyList()).filter { model ->
                                            model.action.actionExecutor != "delay"
                                        })
                                }
                        } catch (e: Exception) {
                            L.e("ExecuteScene.execute", e.message, e)
                        }
                    }
                } else {
                    // 执行失败，主动发送失败结果
                    val failedState =
                        normalScene.actions?.filter { !it.isDevDelMark() && it.actionExecutor != "delay" }
                            ?.map { action ->
                                ItemModel(
                                    false,
                                    action,
                                    ActionResultType.EXECUTE_ACTION_RESULT_FAILED
                                )
                            }.orEmpty()
                    L.i(
                        "ExecuteResult_ViewModel",
                        "execute result #0, actively trySend size: ${failedState.size}, id: ${failedState.debugFormat()}"
                    )
                    executeResultChannel.trySend(
                        failedState
                    )
                    // This may be null when the result carries no data.
                    _executeEvents.value = executeState
                }
            }
        }
    }

    /**
     * 释放设备监听
     */
    fun releaseDeviceMonitor() {
        viewModelScope.launch {
            val value = _scene.value
            if (value != null) {
                // Does nothing if no scene has been loaded.
                releaseDeviceMonitorUseCase.execute(value.toExecuteParams())
            }
        }
    }

    fun disableSecondConfirm() {
        viewModelScope.launch {
            // Only the stored value changes. _secondConfirm keeps its old value until
            // loadSecondConfirmFlag runs again.
            StorageHelper.setBooleanValue(KEY_SCENE_EXECUTE_SECOND_CONFIRM, false)
        }
    }

    companion object {
        private const val KEY_SCENE_EXECUTE_SECOND_CONFIRM = "scene_one_click_execute_second_confirm_open"
    }
}
