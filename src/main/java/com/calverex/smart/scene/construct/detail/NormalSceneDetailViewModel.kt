package com.calverex.smart.scene.construct.detail

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.edit.EffectScopeParams
import com.calverex.smart.scene.core.domain.edit.ExtConditionParams
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.scene.repository.api.EditSceneRepository
import com.calverex.smart.scene.repository.api.SceneRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RelationUtils
import unnamed.SceneEventType
import unnamed.RouterHub
import unnamed.SaveSceneUseCase
import unnamed.SceneEffectUseCase
import unnamed.conditionItemsFor

/**
 * The scene editor's view model (SceneDetailActivity and its condition and action fragments, which share it through
 * the activity's store): the scene being edited is kept in [EditSceneRepository], so the condition and action pages
 * change the same scene; save puts it into the cloud (a new scene gets its id there), delete removes it.
 */
@HiltViewModel
class NormalSceneDetailViewModel @Inject constructor(
    private val editSceneRepository: EditSceneRepository,
    private val sceneRepository: SceneRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val loaded = MutableStateFlow(false)

    /** The scene being edited; null until it is loaded. */
    val sceneState: StateFlow<NormalScene?> = combine(loaded, editSceneRepository.editScene) { isLoaded, scene ->
        if (isLoaded) scene else null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The conditions and actions as the lists show them. */
    val diffConditions: Flow<List<DiffSceneCondition>?> = sceneState.map { scene ->
        scene?.conditions?.map { DiffSceneCondition(it) }
    }
    val diffActions: Flow<List<DiffSceneAction>?> = sceneState.map { scene ->
        scene?.actions?.map { DiffSceneAction(it) }
    }

    private val saveResult = MutableStateFlow<Result<NormalScene>>(Result.Loading)

    /** The last save's result (Loading until a save ends). */
    val sceneResult: StateFlow<Result<NormalScene>> = saveResult

    /** Where a save ([SaveSceneToCloud]) puts its result. */
    internal val saveResultFlow: MutableStateFlow<Result<NormalScene>> = saveResult

    /** Saves a scene to the cloud, for [SaveSceneToCloud]. */
    internal val sceneConfig = SaveSceneUseCase(sceneRepository, dispatcher)

    /** The scene being edited (null until it is loaded). */
    val currentScene: NormalScene?
        get() = sceneState.value

    private val savedScenes = Channel<NormalScene?>(Channel.BUFFERED)
    val sceneSaveFlow: Flow<NormalScene?> = savedScenes.receiveAsFlow()

    private val autoSave = MutableStateFlow<Boolean?>(null)

    /** Whether the editor saves by itself once (a param that asks for it): no caller of the tree sets it. */
    val autoSaveFlow: Flow<Boolean?> = autoSave

    private val nameConfirmedState = MutableStateFlow(false)

    /** Whether the user gave the scene its name (an existing scene has one). */
    val nameConfirmed: StateFlow<Boolean> = nameConfirmedState

    private val sceneEvents = Channel<Pair<String, Boolean>>(Channel.BUFFERED)

    /** Each save or delete: its event action and whether it succeeded. */
    val sceneResultFlow: Flow<Pair<String, Boolean>> = sceneEvents.receiveAsFlow()

    private val validating = Channel<Triple<Boolean, Int, String?>>(Channel.BUFFERED)

    /** The validating dialog: shown or not, for which action ([ValidateSceneActionEnum] ordinal), on which scene's name. */
    val validateEvents: Flow<Triple<Boolean, Int, String?>> = validating.receiveAsFlow()

    private val deleted = Channel<Boolean>(Channel.BUFFERED)

    /** A delete's result. */
    val operationResult: Flow<Boolean> = deleted.receiveAsFlow()

    private val back = Channel<Boolean>(Channel.BUFFERED)

    /** Back pressed: whether the scene has changes since it was loaded. */
    val backEvents: Flow<Boolean> = back.receiveAsFlow()

    private val names = Channel<String>(Channel.BUFFERED)
    val sceneNameFlow: Flow<String> = names.receiveAsFlow()

    private val tips = Channel<Int>(Channel.BUFFERED)
    val tipEvents: Flow<Int> = tips.receiveAsFlow()

    /** Whether the icon style's data was asked for. */
    val extInfoLoaded = AtomicBoolean(false)

    /** The scene type the editor was opened on (a saved scene's type number; 0 for a new scene). */
    var initialized: Int = 0
        private set

    private val systemPermission = MutableStateFlow<Boolean?>(null)

    /** The system permission the editor checks ([PermissionResultCollector]): no line names it, so it stays unknown (null). */
    fun systemPermissionState(): StateFlow<Boolean?> = systemPermission

    /** A prompt the editor shows instead of the conditions; no source of one is in this app. */
    val pendingPrompt: Any? = null

    /** The scene panel the editor was opened for; no page of this app opens it for one. */
    val panelInfo: Any? = null

    private val extParams = MutableStateFlow<ExtConditionParams?>(null)

    /** What the extension info dialog shows of the scene, while [observeSceneChanges] runs. */
    val extConditionParams: Flow<ExtConditionParams> = extParams.filterNotNull()

    /** Follows the scene being edited into [extConditionParams] until the returned job is cancelled. */
    fun observeSceneChanges(): Job = viewModelScope.launch {
        sceneState.filterNotNull().collect { extParams.value = ExtConditionParams(it.linkageType, it.panelType) }
    }

    /** The effect scope the editor last worked out of the scene ([EffectScopeCollector]); null until then. */
    internal val effectScopeFlow = MutableStateFlow<EffectScopeParams?>(null)

    /** Puts a changed effect scope into the scene being edited. */
    private val sceneEffect = SceneEffectUseCase(editSceneRepository, dispatcher)

    init {
        viewModelScope.launch {
            sceneState.filterNotNull().map { scene ->
                val preConditions = scene.preConditions.orEmpty().map { JSON.parseObject(JSON.toJSONString(it), PreCondition::class.java) }
                (scene.statusConditions.orEmpty() to preConditions) to scene
            }.collect(EffectScopeCollector(this@NormalSceneDetailViewModel))
        }
    }

    private var param: Serializable? = null
    private var loadedJson: String? = null
    private var nameEditing = false

    fun applyParam(param: Serializable) {
        this.param = param
    }

    /** The without-gateway scene's param, when the editor was opened with one. */
    fun localSceneParam(): WithoutGatewayParamBean? = param as? WithoutGatewayParamBean

    /** The intent's values the editor keeps: a new scene's name from "extra_scene_name", when given. */
    suspend fun initFromIntent(intent: Intent) {
        intent.getStringExtra("extra_scene_name")?.let { name ->
            editSceneRepository.update(copy(editSceneRepository.editScene.value).apply { this.name = name })
        }
    }

    /** Loads the scene to edit from the cloud (an id), else starts a new one. */
    suspend fun load(sceneId: String?, source: String) {
        val scene = if (sceneId.isNullOrEmpty()) {
            NormalScene()
        } else {
            withContext(dispatcher) { sceneRepository.getSceneDetail(sceneId, RelationUtils.currentRelationId(), true) }
                ?: NormalScene().apply { id = sceneId }
        }
        if (!sceneId.isNullOrEmpty()) initialized = scene.sceneType().type
        nameConfirmedState.value = !scene.name.isNullOrEmpty()
        editSceneRepository.update(scene)
        loadedJson = JSON.toJSONString(scene)
        loaded.value = true
    }

    fun setNameEditing(editing: Boolean) {
        nameEditing = editing
    }

    /** A name typed in the name dialog: it becomes the scene's name, confirmed. */
    fun updateSceneName(name: String) {
        edit { it.name = name }
        nameConfirmedState.value = true
        names.trySend(name)
    }

    /** The name field left: the name, and the rooms the scene is shown in. */
    fun updateSceneInfo(newName: String, isSpecialScenario: Boolean, uniqueRoomsToAdd: List<Long>) {
        edit {
            it.name = newName
            it.roomIds = uniqueRoomsToAdd.distinct().map(Long::toString)
        }
        nameConfirmedState.value = newName.isNotBlank()
    }

    fun updateConditionMatch(enable: Boolean, roomIds: List<Long>, matchType: ConditionMatch) {
        edit {
            it.matchType = matchType.type
            it.roomIds = roomIds.distinct().map(Long::toString)
        }
    }

    fun removeCondition(index: Int) {
        edit { scene ->
            val list = ArrayList(scene.conditions ?: emptyList())
            if (index in list.indices) list.removeAt(index)
            scene.conditions = list
        }
    }

    /** The scene's effective period (the effective period page's precondition, as JSON), null when it has none. */
    fun preCondition(): String? = sceneState.value?.preConditions?.firstOrNull()?.let { JSON.toJSONString(it) }

    /** The effective period the effective period page handed back (its precondition's JSON) becomes the scene's. */
    fun updatePreCondition(json: String) {
        val scope = effectScopeFlow.value ?: return
        viewModelScope.launch { sceneEffect.execute(scope.copy(scenePreConditions = listOf(JSON.parseObject(json, PreCondition::class.java)))) }
    }

    private var spaceEditing = false

    /** A whole-house home's editor: its space entries (space control, batch control) can be added. */
    fun enableEditing() {
        spaceEditing = true
    }

    fun disableEditing() {
        spaceEditing = false
    }

    /** The "add action" menu: the device action and the delay ([ActionListUpdater] publishes its list here). */
    internal val actionItemsFlow = MutableStateFlow(unnamed.SceneActionChecker.checkActions(false))
    val actionItems: StateFlow<List<ActionItem>> = actionItemsFlow

    /** The action executors the menu offers, as [ActionListUpdater] last listed them. */
    internal val effectScopeList = mutableListOf<String>()

    /** Whether the scene is the voice assistant's (ActionListUpdater adds a snapshot entry then): no line tells which is, so none. */
    fun isSpeechGpt(): Boolean = false

    private val navigation = Channel<SceneActionLauncher>(Channel.BUFFERED)

    /** What a picked "add action" entry opens. */
    val navigationEvents: Flow<SceneActionLauncher> = navigation.receiveAsFlow()

    /**
     * An "add action" entry picked: an extension entry opens its page; a space entry outside a whole-house home is
     * refused with a tip; any other opens its page for the scene being edited.
     */
    fun runActionItem(item: ActionItem) {
        val launcher = when {
            item.extendItem != null -> SceneActionLauncher.ExtendItemAction(item)
            !spaceEditing && item.actionType in SPACE_ACTIONS -> SceneActionLauncher.ResourceAction(R.string.scene_action_not_supported)
            else -> SceneActionLauncher.ItemActionWithScene(item, localSceneParam()?.devId, sceneState.value)
        }
        navigation.trySend(launcher)
    }

    private val conditionNavigation = Channel<SceneConditionLauncher>(Channel.BUFFERED)

    /** What a picked condition kind opens. */
    val navigationFlow: Flow<SceneConditionLauncher> = conditionNavigation.receiveAsFlow()

    /** A condition kind picked, for a trigger or a status condition ([operateType]): its page for that kind of condition. */
    fun handleConditionClick(item: ConditionItem, operateType: Int) {
        conditionNavigation.trySend(SceneConditionLauncher.ConditionWithGenre(item, operateType))
    }

    /** The condition kinds the editor offers, by entity type, as [ConditionListUpdater] last listed them. */
    internal val conditionDiffList = mutableListOf<Int>()

    /** The "add condition" kinds as [ConditionListUpdater] publishes them. */
    internal val conditionItemsFlow = MutableStateFlow<List<ConditionItem>>(emptyList())

    private val displayConditions = MutableStateFlow<List<ConditionItem>>(emptyList())

    /** The kinds the status condition menu lists. */
    fun getDisplayConditions(): StateFlow<List<ConditionItem>> = displayConditions

    /** The status condition menu's kinds whose pages this app has: a device's state, the time, the weather. */
    fun loadStatusConditions() {
        val items = conditionItemsFor(1)
        displayConditions.value = listOfNotNull(items[1], items[6], items[3])
    }

    /** A whole-house home's status kinds: the same kinds (its other kinds' pages are not in this app). */
    fun loadRelationStatusConditions() = loadStatusConditions()

    /** The actions in their new order (dragged in the list). */
    fun sortActions(actions: List<SceneAction>) {
        edit { it.actions = ArrayList(actions) }
    }

    /** The action's swipe menu item (delete): the action at this index is taken out. */
    fun executeActionAt(index: Int) {
        edit { scene ->
            val list = ArrayList(scene.actions ?: emptyList())
            if (index in list.indices) list.removeAt(index)
            scene.actions = list
        }
    }

    /** The conditions the editor can show (all of them: none of this app's conditions needs a newer editor). */
    fun filterConditions(data: List<DiffSceneCondition>?): List<DiffSceneCondition> = data.orEmpty()

    fun filterActions(actions: List<DiffSceneAction>?): List<DiffSceneAction> = actions.orEmpty()

    fun clearAutoSave() {
        autoSave.value = false
    }

    fun loadExtInfo() {
        extInfoLoaded.set(true)
    }

    /** The icon style page's choice: the scene's colour and icon. */
    fun saveManualStyle(colorKey: String?, manualStyleKey: String?) {
        edit {
            it.displayColor = colorKey
            it.coverIcon = manualStyleKey
        }
    }

    /** The scene's actions, as the action list had them (asked for when the page closes). */
    fun actionItemsFlow(): List<SceneAction> = sceneState.value?.actions.orEmpty()

    /** Saves the scene being edited to the cloud. */
    fun saveScene() {
        val scene = sceneState.value ?: return
        val isNew = scene.id.isNullOrEmpty()
        viewModelScope.launch {
            val saving = ValidateSceneActionEnum.ACTION_SAVE_SCENE.ordinal
            validating.trySend(Triple(true, saving, scene.name))
            SaveSceneToCloud(scene, this@NormalSceneDetailViewModel)()
            validating.trySend(Triple(false, saving, scene.name))
            val result = saveResult.value
            val action = if (isNew) SceneEventType.SCENE_EVENT_TYPE_ADD.action else SceneEventType.SCENE_EVENT_TYPE_UPDATE.action
            sceneEvents.trySend(action to (result is Result.Success))
            if (result is Result.Success) {
                editSceneRepository.update(result.data)
                loadedJson = JSON.toJSONString(result.data)
                savedScenes.trySend(result.data)
            }
        }
    }

    private val savedAs = Channel<Result<NormalScene>>(Channel.BUFFERED)

    /** A copy's result (the editor's [SaveAsResultCollector]). */
    val saveAsResultFlow: Flow<Result<NormalScene>> = savedAs.receiveAsFlow()

    /** The extension dialog's copy: the scene as edited is saved to the cloud as a new scene under [name]. */
    fun copyScene(name: String) {
        val scene = sceneState.value ?: return
        val copy = copy(scene).apply {
            id = null
            this.name = name
        }
        viewModelScope.launch {
            savedAs.trySend(sceneConfig.execute(Triple(null, RelationUtils.currentRelationId(), copy)))
        }
    }

    /** The extension dialog's delete: a saved scene is deleted in the cloud; a new one is only dropped (the page closes). */
    fun requestDeleteScene() {
        val scene = sceneState.value ?: return
        if (scene.id.isNullOrEmpty()) deleted.trySend(true) else deleteScene()
    }

    fun deleteScene() {
        val sceneId = sceneState.value?.id
        if (sceneId.isNullOrEmpty()) return
        viewModelScope.launch {
            val ok = try {
                withContext(dispatcher) { sceneRepository.deleteScene(RelationUtils.currentRelationId(), sceneId) }
            } catch (e: Exception) {
                false
            }
            sceneEvents.trySend(SceneEventType.SCENE_EVENT_TYPE_DELETE.action to ok)
            deleted.trySend(ok)
        }
    }

    /** Back: the page asks whether to keep the changes only when the scene differs from the one loaded. */
    fun handleBack() {
        val scene = sceneState.value
        back.trySend(scene != null && JSON.toJSONString(scene) != loadedJson)
    }

    /**
     * Tells the React Native page that opened the editor what became of the scene: the RN scene pages are not in this
     * app (no RN router service is registered), so no page waits for it.
     */
    fun notifyRnCallback(sceneId: String?, action: RNCallbackActionEnum) {
        RouterHub.sceneRnRouterService()?.onResult(sceneId.orEmpty(), action.type.toString())
    }

    private fun edit(change: (NormalScene) -> Unit) {
        val current = sceneState.value ?: return
        editSceneRepository.update(copy(current).also(change))
    }

    private fun copy(from: NormalScene): NormalScene = JSON.parseObject(JSON.toJSONString(from), NormalScene::class.java).also {
        it.conditions = from.conditions?.let(::ArrayList)
        it.actions = from.actions?.let(::ArrayList)
    }

    private companion object {
        /** The whole-house home's action entries. */
        val SPACE_ACTIONS = setOf("spaceControl", "spaceBatchControl")
    }
}
