/*
 * Backs a screen that reorders, selects and deletes the scenes of one home, and keeps the current
 * list in a state flow that loads, deletes and updateSceneList write to. Callers pick a scene type
 * through loadScenesForType. It reads local data once updateSceneList has set the loaded flag, and
 * remote data before that. Each load can then post the index of a preselected scene. Deletes go
 * either through a per-scene path that may check ZigBee devices and validate first, or through a
 * batch path for several selected ids. Most results leave through conflated channels read as
 * flows, while the sort result stays in a state flow.
 */
package com.calverex.smart.scene.home.sort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ArgumentEncoder
import unnamed.ConditionTextFormatter
import unnamed.DeleteBatchSceneUseCase
import unnamed.DeleteSceneUseCase
import unnamed.HomeContextUtils
import unnamed.GetManualScenesUseCase
import unnamed.LoadNormalAutomationListUseCase
import unnamed.LoadNormalAutomationListUseCaseFromRemote
import unnamed.LoadNormalManualListUseCase
import unnamed.ModifyRoomsBatchSceneUseCase
import unnamed.RelationUtils
import unnamed.SceneActionChecker
import unnamed.SceneActionHelper
import unnamed.ServiceLocator
import unnamed.SortSceneListRequest
import unnamed.SortSceneListUseCase
import unnamed.ValidateSceneRequest
import unnamed.ValidateSceneUseCase

/**
 * Hilt supplies every use case. The four loaders are kept under new names in private fields below.
 * The remote manual loader returns one result from execute, not a flow.
 */
@HiltViewModel
class SceneSortViewModel @Inject constructor(
    loadNormalManualListUseCase: LoadNormalManualListUseCase,
    loadNormalAutomationListUseCase: LoadNormalAutomationListUseCase,
    loadNormalManualListUseCaseFromRemote: GetManualScenesUseCase,
    loadNormalAutomationListUseCaseFromRemote: LoadNormalAutomationListUseCaseFromRemote,
    private val sortSceneListUseCase: SortSceneListUseCase,
    private val validateSceneUseCase: ValidateSceneUseCase,
    internal val deleteSceneUseCase: DeleteSceneUseCase,
    private val deleteBatchSceneUseCase: DeleteBatchSceneUseCase,
    internal val modifyRoomsBatchSceneUseCase: ModifyRoomsBatchSceneUseCase
) : ViewModel() {

    companion object {
        private const val LOG_TAG = "SceneSortViewModel"
    }

    private val loadManualListUseCase = loadNormalManualListUseCase
    private val loadAutomationListUseCase = loadNormalAutomationListUseCase
    private val loadManualListUseCaseFromRemote = loadNormalManualListUseCaseFromRemote
    private val loadAutomationListUseCaseFromRemote = loadNormalAutomationListUseCaseFromRemote

    /**
     * Chooses between local and remote loading in loadScenesForType. It starts false and only
     * updateSceneList sets it true, so each view model first loads from the remote use case.
     */
    var loaded = false

    /**
     * Holds the shown scene order. Loads replace it and deletes subtract from it. selectScene and
     * both delete paths read its current value, so an id must be in this list before those paths
     * will act on it.
     */
    internal val _sceneListState = MutableStateFlow<List<NormalScene>>(emptyList())
    val sceneList: StateFlow<List<NormalScene>> = _sceneListState

    /**
     * Filled by callers, and only the first element of each pair is used here, as the scene id.
     * More than one entry sends deleteSelectedScenes to the batch path; a single entry sends it to
     * the per-scene path.
     */
    val selectedSceneIds: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Conflated, so if the collector falls behind, only the newest index is kept. The index is -1
     * when the requested id is not in the list.
     */
    internal val indexChannel = Channel<Int>(Channel.CONFLATED)
    val indexFlow: Flow<Int> = indexChannel.receiveAsFlow()

    internal val chooseItemsState = MutableStateFlow<List<NormalSceneChooseItem>>(emptyList())
    val chooseItems: StateFlow<List<NormalSceneChooseItem>> = chooseItemsState

    /**
     * Both collectors run on viewModelScope from construction until the view model is cleared. The
     * choose-item collector starts only when a whole-house service is found and reports support;
     * otherwise chooseItems has no collector here.
     */
    init {
        viewModelScope.launch {
            sceneList.collect(SceneListCollector(this@SceneSortViewModel))
        }

        val wholeHouseService =
            ServiceLocator.findService<AbsWholeHouseService>(AbsWholeHouseService::class.java.name)
        if (wholeHouseService != null && wholeHouseService.isSupportWholeHouse()) {
            viewModelScope.launch {
                chooseItems.collect(SceneChooseCollector(this@SceneSortViewModel))
            }
        }
    }

    /**
     * Receives the scenes that the batch delete sets aside because they are manual-only, not local
     * linkage, and have device actions.
     */
    private val sceneListChannel = Channel<List<NormalScene>>(Channel.CONFLATED)
    val sceneListFlow: Flow<List<NormalScene>> = sceneListChannel.receiveAsFlow()

    internal val checkResultChannel = Channel<Result<Boolean>>(Channel.CONFLATED)
    val checkResultFlow: Flow<Result<Boolean>> = checkResultChannel.receiveAsFlow()

    internal val deleteResultChannel = Channel<Result<Boolean>>(Channel.CONFLATED)
    val deleteResultFlow: Flow<Result<Boolean>> = deleteResultChannel.receiveAsFlow()

    /**
     * Unlike the channels, this keeps its last value, so a late collector still sees Loading or
     * the final sort result. It is null until the first sort.
     */
    private val _deleteResultState = MutableStateFlow<Result<Boolean>?>(null)
    val operationResultFlow: StateFlow<Result<Boolean>?> = _deleteResultState

    /**
     * Carries every single-scene delete outcome, whether it succeeded or failed. This includes the
     * offline-device error from deleteSceneById.
     */
    internal val batchResultChannel = Channel<Result<Boolean>>(Channel.CONFLATED)
    val deleteSuccessFlow: Flow<Result<Boolean>> = batchResultChannel.receiveAsFlow()

    /**
     * Each triple holds a visible flag, an action ordinal and a scene name. notifyDeleting sends
     * true with the delete action's ordinal, and dismissProgress sends false, -1 and an empty
     * name.
     */
    private val toastChannel = Channel<Triple<Boolean, Int, String>>(Channel.CONFLATED)
    val toastFlow: Flow<Triple<Boolean, Int, String>> = toastChannel.receiveAsFlow()

    /**
     * Looked up on first access, not at construction.
     */
    internal val businessService by lazy {
        ServiceLocator.findService<IThingSceneBusinessService>(IThingSceneBusinessService::class.java.name)
    }

    private fun dismissProgress() {
        toastChannel.trySend(Triple(false, -1, ""))
    }

    /**
     * Waits for the first successful emission of the local load flow and uses its data. If the
     * flow ends with no success, or the data is null, the list becomes empty. emit on a state flow
     * sets its value at once, so the selectScene call that follows searches the new list.
     */
    internal fun loadAutomations(defaultPosSceneId: String?) {
        viewModelScope.launch {
            val result = loadAutomationListUseCase.load(RelationUtils.getHomeId()).firstOrNull {
                it.succeeded
            }?.data ?: emptyList()
            this@SceneSortViewModel._sceneListState.emit(result)
            if (defaultPosSceneId != null) {
                this@SceneSortViewModel.selectScene(defaultPosSceneId)
            }
        }
    }

    /**
     * execute returns one result rather than a flow, so a failed remote call also leaves an empty
     * list rather than an error.
     */
    internal fun loadAutomationsFromRemote(defaultPosSceneId: String?) {
        viewModelScope.launch {
            // 加载远程数据
            val result = loadAutomationListUseCaseFromRemote.execute(
                RelationUtils.getHomeId()
            ).data ?: emptyList()

            // 更新场景列表
            _sceneListState.emit(result)

            // 选择默认场景
            if (defaultPosSceneId != null) {
                selectScene(defaultPosSceneId)
            }
        }
    }

    /**
     * Follows the same path as loadAutomations, using the manual use case.
     */
    internal fun loadManuals(defaultPosSceneId: String?) {
        viewModelScope.launch {
            // 加载本地数据
            val result = loadManualListUseCase.load(RelationUtils.getHomeId()).firstOrNull {
                it.succeeded
            }?.data ?: emptyList()

            // 更新场景列表
            _sceneListState.emit(result)

            // 选择默认场景
            if (defaultPosSceneId != null) {
                selectScene(defaultPosSceneId)
            }
        }
    }

    internal fun loadManualsFromRemote(defaultPosSceneId: String?) {
        viewModelScope.launch {
            // 从远程加载数据
            val result = loadManualListUseCaseFromRemote.execute(RelationUtils.getHomeId()).data ?: emptyList()

            // 更新场景列表
            _sceneListState.emit(result)

            // 选择默认场景
            if (defaultPosSceneId != null) {
                this@SceneSortViewModel.selectScene(defaultPosSceneId)
            }
        }
    }

    // 切换选中项状态
    internal fun toggleChooseItem(
        item: NormalSceneChooseItem,
        chooseItem: NormalSceneChooseItem
    ): NormalSceneChooseItem {
        // Matching relies on ==. An item equal to chooseItem comes back with its checked flag
        // flipped, and every other item comes back unchanged, so mapping this over a list toggles
        // only the match.
        return if (item == chooseItem) {
            chooseItem.copy(checked = !chooseItem.checked)
        } else item  // 直接返回原对象
    }

    private fun notifyDeleting(sceneName: String) {
        toastChannel.trySend(
            Triple(
                true,
                ValidateSceneActionEnum.ACTION_DELETE_SCENE.ordinal,
                sceneName
            )
        )
    }

    /**
     * Closes the deleting toast first. The delete then proceeds in every branch, whatever the
     * validation outcome.
     */
    private fun onDeleteValidated(
        validateResult: Result<ValidateSceneResultBean>,
        toDelScene: NormalScene,
    ) {
        dismissProgress()

        if (validateResult.succeeded) {
            val actionType = validateResult.data?.actionType

            if (actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE) {
                L.i(LOG_TAG, "ACTION_DELETE_SCENE succeeded.")
            } else {
                L.e(LOG_TAG, "exception error")
            }
        } else {
            L.e(LOG_TAG, "exception error")
        }
        deleteScene(toDelScene)
    }

    /**
     * Removes the scene from the list only on success, and list minus an element drops the first
     * equal entry. The analytics report runs before that update. Every emitted result, failed or
     * not, goes to batchResultChannel.
     */
    private fun deleteScene(toDeleteScene: NormalScene) {
        viewModelScope.launch {
            deleteSceneUseCase.execute(Pair(RelationUtils.getHomeId(), toDeleteScene.id)).collect { result ->
                if (result.succeeded) {
                    reportSceneDelete(toDeleteScene)
                    _sceneListState.emit(_sceneListState.value - toDeleteScene)
                }
                batchResultChannel.trySend(result)
            }
        }
    }

    /**
     * Sends the deleted scene's id, its encoded type and the current home id as text under a fixed
     * event name.
     */
    internal fun reportSceneDelete(deleteScene: NormalScene) {
        AnalyticsTracker.trackEvent("thing_mymqtsant8kdcfp4ub275pfludop0rvd", linkedMapOf(
            "sceneId" to deleteScene.id,
            "sceneType" to ArgumentEncoder.encodeSceneType(deleteScene),
            "homeId" to RelationUtils.getHomeId().toString()
        ))
    }

    /**
     * Other scene types are ignored. Each load function launches its own coroutine, so this
     * returns before any data arrives.
     */
    fun loadScenesForType(sceneType: SceneType, initialSelectedSceneId: String?) {
        viewModelScope.launch {
            when (sceneType) {
                SceneType.SCENE_TYPE_AUTOMATION -> {
                    if (loaded) {
                        loadAutomations(initialSelectedSceneId)
                    } else {
                        loadAutomationsFromRemote(initialSelectedSceneId)
                    }
                }

                SceneType.SCENE_TYPE_MANUAL -> {
                    if (loaded) {
                        loadManuals(initialSelectedSceneId)
                    } else {
                        loadManualsFromRemote(initialSelectedSceneId)
                    }
                }

                else -> {
                    // 其他类型无操作
                }
            }
        }
    }

    /**
     * Ids are sent in the order given, so the list passed in should already hold the new order.
     * The scene list state is not changed here.
     */
    fun sortScenes(normalList: List<NormalScene>) {
        viewModelScope.launch {
            _deleteResultState.emit(Result.Loading)
            val param = SortSceneListRequest(
                RelationUtils.getHomeId(),
                normalList.map { it.id }
            )
            val result = sortSceneListUseCase.execute(param)
            _deleteResultState.emit(result)
        }
    }

    /**
     * After this, later loadScenesForType calls read local data instead of remote data.
     */
    fun updateSceneList(normalList: List<NormalScene>) {
        viewModelScope.launch {
            _sceneListState.emit(normalList)
            loaded = true
        }
    }

    fun selectScene(sceneId: String) {
        viewModelScope.launch {
            // indexOfFirst yields -1 when no scene has this id, and -1 is still sent.
            val index = _sceneListState.value.indexOfFirst { it.id == sceneId }
            indexChannel.send(index)
        }
    }

    fun deleteSelectedScenes() {
        viewModelScope.launch {
            val sceneIdList = selectedSceneIds.map { it.first }
            // More than one id takes the batch path. One id, or none at all, goes to the else
            // branch.
            if (selectedSceneIds.size > 1) {
                // Keeps only ids still present in the current list, so stale selections drop out
                // without notice.
                val selectSceneList = _sceneListState.value.filter {
                    sceneIdList.contains(it.id)
                }.toMutableList()

                // Example: three scenes are selected, and one of them is manual-only, not local
                // linkage, and has a device action. That one goes to sceneListFlow, and the other
                // two ids go to the batch delete.
                val manualOnlySceneList = selectSceneList.filter { normalScene ->
                    !normalScene.isLocalLinkage &&
                            ConditionTextFormatter.isManualOnly(normalScene.conditions) &&
                            SceneActionHelper.actionsOf(normalScene).filter {
                                SceneActionChecker.isDeviceAction(it)
                            }.isNotEmpty()
                }

                if (manualOnlySceneList.isNotEmpty()) {
                    sceneListChannel.trySend(manualOnlySceneList)
                    selectSceneList.removeAll(manualOnlySceneList)
                }

                val finalSceneIdList = selectSceneList.map { it.id }
                L.i(LOG_TAG, "deleteBatchSceneUseCase, finalSceneIdList: $finalSceneIdList")

                // When every selected scene was set aside, no batch call is made and
                // deleteResultChannel receives nothing.
                if (finalSceneIdList.isNotEmpty()) {
                    val param =
                        Pair(RelationUtils.getHomeId(), finalSceneIdList)
                    deleteBatchSceneUseCase.execute(param).collect { result ->
                        if (result.succeeded) {
                            // Subtracting the set removes every occurrence of each batched scene.
                            _sceneListState.emit(_sceneListState.value - selectSceneList.toSet())
                        }
                        deleteResultChannel.trySend(result)
                    }
                }
            } else {
                // 选择了一个场景来删除。
                val sceneId = sceneIdList.firstOrNull()
                // An empty selection does nothing and sends no result.
                if (sceneId != null) {
                    this@SceneSortViewModel.deleteSceneById(sceneId)
                }
            }
        }
    }

    /**
     * Uses every selected id, and a null room list is passed through as is. The result goes to
     * checkResultFlow.
     */
    fun modifyScenesRooms(roomIdList: List<String>?) {
        viewModelScope.launch {
            val result = modifyRoomsBatchSceneUseCase.execute(Pair(selectedSceneIds.map { it.first }, roomIdList))
            checkResultChannel.trySend(result)
        }
    }

    fun deleteSceneById(sceneId: String) {
        viewModelScope.launch {
            // 在场景删除之前，校验场景是否支持删除
            val deleteScene = _sceneListState.value.firstOrNull { it.id == sceneId } ?: return@launch

            // Only scenes that are not local linkage, are manual-only and have device actions get
            // the device check and validation. All others are deleted directly.
            if (!deleteScene.isLocalLinkage && ConditionTextFormatter.isManualOnly(deleteScene.conditions)) {
                val triggerActions = SceneActionHelper.actionsOf(deleteScene).filter {
                    SceneActionChecker.isDeviceAction(it)
                }

                if (triggerActions.isNotEmpty()) {
                    // 检查Zigbee子设备是否在线
                    try {
                        // The first offline ZigBee sub-device with a non-empty mesh id stops the
                        // whole delete. It sends an error whose message comes from a string
                        // resource.
                        for (at in triggerActions) {
                            val device = HomeContextUtils.getDevice(at.entityId)
                            if (device != null && device.isZigBeeSubDev()) {
                                val meshId = device.getMeshId()
                                if (!meshId.isNullOrEmpty()) {
                                    if (SceneActionChecker.isDeviceAction(at)) {
                                        if (!device.getIsOnline()) {
                                            val exception = ServiceLocator.getAppContext().resources
                                                .getString(R.string.c2)
                                            batchResultChannel.trySend(
                                                Result.Error(Exception(exception))
                                            )
                                            return@launch
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while checking devices is caught, and deletion goes on to
                        // validation as if no device were found offline.
                        L.e(LOG_TAG, e.message, e)
                    }

                    // Shows the deleting toast before the validation call, and onDeleteValidated
                    // closes it.
                    notifyDeleting(deleteScene.name)

                    validateSceneUseCase.execute(ValidateSceneRequest(null, triggerActions, ValidateSceneActionEnum.ACTION_DELETE_SCENE)).let { validateResult ->
                        onDeleteValidated(validateResult, deleteScene)
                    }
                } else {
                    // 此场景支持删除
                    this@SceneSortViewModel.deleteScene(deleteScene)
                }
            } else {
                // 此场景支持删除
                this@SceneSortViewModel.deleteScene(deleteScene)
            }
        }
    }

}
