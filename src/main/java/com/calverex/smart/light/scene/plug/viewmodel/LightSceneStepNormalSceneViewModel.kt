package com.calverex.smart.light.scene.plug.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.light.android.scene.bean.ThingLightAreaBean
import com.calverex.light.android.scene.bean.ThingLightHighPowerBean
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.light.android.scene.bean.ThingLightSceneBean
import com.calverex.light.android.scene.bean.ThingLightSceneCustomItem
import com.calverex.light.android.scene.bean.ThingLightSceneIconsBean
import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem
import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean
import com.calverex.light.android.scene.bean.ThingLightSceneSituationDataBean
import com.calverex.light.android.scene.bean.ThingLightVasKeyPointBean
import com.calverex.smart.light.scene.api.bean.LightBackgroundColorInfo
import com.calverex.smart.light.scene.api.bean.LightSceneLibBean
import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean
import com.calverex.smart.light.scene.api.repository.LightSceneDetailRepository
import com.calverex.smart.light.scene.api.repository.LightSceneRepository
import com.calverex.smart.light.scene.api.repository.LightSceneRoomRepository
import com.calverex.smart.light.scene.api.repository.LightSceneVasRepository
import com.calverex.smart.light.scene.api.result.Result
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.ConditionMatch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import unnamed.ExtraProperty
import unnamed.AppContextProvider
import unnamed.SceneCacheManager
import unnamed.SceneCardItem
import unnamed.SceneDeviceItem

/**
 * The custom light scene step: the area's lights (each a [SceneDeviceItem]), the actions the chosen ones make, the
 * scene's name, icon, background and colour, its conditions, and the library the panel shows for the chosen light.
 * The step's arguments give the room ("roomId"); an existing scene's id ("sceneId") makes it the edit page, which
 * saves the scene itself, while the creation hands the actions on to its save step.
 */
@HiltViewModel
class LightSceneStepNormalSceneViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val vasRepository: LightSceneVasRepository,
    val sceneRepository: LightSceneRepository,
    val roomRepository: LightSceneRoomRepository,
    val detailRepository: LightSceneDetailRepository
) : ViewModel() {

    val roomId: Long = savedStateHandle.get<Long>("roomId") ?: 0L

    /** The scene type chosen in the type step (3 custom; 6 and 7 the distributed types, which list only their entities). */
    val sceneType: Int = savedStateHandle.get<Int>("sceneType") ?: 3

    /** The home the scene is made in. */
    val areaId: Long get() = AppContextProvider.currentHomeId()

    /** The edited scene's code. */
    val sceneId: String get() = savedStateHandle.get<Any>("sceneId")?.toString() ?: ""

    /** The groups and devices a distributed scene type acts on (filled by [SceneDetailCollector]). */
    val selectedGroupIds = mutableListOf<String>()
    val selectedDeviceIds = mutableListOf<String>()

    private var createViewModel: LightSceneCreateVM? = null
    private var modified = false
    private var sceneDeviceItem: SceneDeviceItem? = null

    val areaFlow = MutableStateFlow<ThingLightAreaBean?>(null)
    val detailFlow = MutableStateFlow<ThingLightSceneBean?>(null)
    val itemsFlow = MutableStateFlow<List<SceneDeviceItem>>(emptyList())
    val actionsFlow = MutableStateFlow<List<ThingLightSceneActionBean>>(emptyList())
    val conditionsFlow = MutableStateFlow<List<SceneCondition>>(emptyList())
    val matchTypeFlow = MutableStateFlow(ConditionMatch.MATCH_TYPE_OR.type)
    val nameFlow = MutableStateFlow("")
    val iconFlow = MutableStateFlow(Pair("", ""))
    private val sceneIcons = MutableStateFlow<ThingLightSceneIconsBean?>(null)
    private val backgroundColorInfo = MutableStateFlow<LightBackgroundColorInfo?>(null)
    val displayColorFlow = MutableStateFlow<String?>(null)
    val backgroundFlow = MutableStateFlow<String?>(null)
    private val editMode = MutableStateFlow(isEditMode())
    private val highPower = MutableStateFlow<List<ThingLightHighPowerBean>>(emptyList())

    /** The room's brightness key points of the value-added service. */
    val brightFlow = MutableStateFlow<List<ThingLightVasKeyPointBean>?>(null)
    private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val saveResult = events<Result<Unit>>()
    private val sceneLibrary = events<List<LightSceneLibBean>>()
    private val situationLibrary = events<List<ThingLightSceneSituationBean>>()
    private val musicLibrary = events<List<LightSceneMusicBean>>()
    private val effectLight = events<String?>()

    /**
     * An edited scene's light: the data points its action sets become the light's property, and the light is taken.
     */
    fun createSceneItem(scene: ThingLightSceneBean, id: String): SceneDeviceItem = SceneDeviceItem().apply {
        scene.actions?.firstOrNull { it.entityId == id }?.let { action ->
            property = ExtraProperty().apply {
                dps.putAll(action.executorProperty.orEmpty())
                extraProperty.putAll(action.extraProperty.orEmpty())
            }
            isFirstChecked = true
        }
    }

    fun setCreateViewModel(viewModel: LightSceneCreateVM) {
        createViewModel = viewModel
    }

    fun createVM(): LightSceneCreateVM? = createViewModel

    /** The lists SceneListSyncCoroutine loads for a light or its library scene; nothing in the tree receives them. */
    val eventChannel = Channel<List<Any>>(Channel.CONFLATED)

    fun isEditMode(): Boolean = savedStateHandle.contains("sceneId")

    fun markModified() {
        modified = true
    }

    fun isModified(): Boolean = modified

    fun getSceneActionsFlow(): StateFlow<List<SceneDeviceItem>> = itemsFlow
    fun getActionListFlow(): StateFlow<List<ThingLightSceneActionBean>> = actionsFlow
    fun getConditionListFlow(): StateFlow<List<SceneCondition>> = conditionsFlow
    fun getMatchTypeFlow(): StateFlow<Int> = matchTypeFlow
    fun getSceneNameFlow(): StateFlow<String> = nameFlow
    fun getSelectedIconFlow(): StateFlow<Pair<String, String>> = iconFlow
    fun getSceneIconsFlow(): StateFlow<ThingLightSceneIconsBean?> = sceneIcons
    fun getBackgroundColorInfoFlow(): StateFlow<LightBackgroundColorInfo?> = backgroundColorInfo
    fun getPanelTitleFlow(): StateFlow<String?> = displayColorFlow
    fun getPanelSubTitleFlow(): StateFlow<String?> = backgroundFlow
    /**
     * The step's load, then whether the value-added scene library serves this space: the edit flag loads the new or
     * edited scene ([SceneDetailCollector]), and its end asks the service ([MappedBooleanFlow]); a refused query
     * counts as unsupported.
     */
    fun getEditModeFlow(): Flow<Boolean> = MappedBooleanFlow(
        flow<Unit> { editMode.collect(SceneDetailCollector(this, this@LightSceneStepNormalSceneViewModel, savedStateHandle)) },
        this
    ).catch { emit(false) }
    fun getHighPowerFlow(): StateFlow<List<ThingLightHighPowerBean>> = highPower
    fun getHighLightSceneFlow(): StateFlow<List<ThingLightVasKeyPointBean>?> = brightFlow
    fun getSaveResultFlow(): Flow<Result<Unit>> = saveResult
    fun getSceneLibraryFlow(): Flow<List<LightSceneLibBean>> = sceneLibrary
    fun getSituationLibraryFlow(): Flow<List<ThingLightSceneSituationBean>> = situationLibrary
    fun getMusicLibraryFlow(): Flow<List<LightSceneMusicBean>> = musicLibrary
    fun getEffectLightFlow(): Flow<String?> = effectLight

    /** The light the library panel is for. */
    fun getSceneDeviceItem(): SceneDeviceItem? = sceneDeviceItem

    fun setSceneName(name: String) {
        nameFlow.value = name
    }

    fun setSceneIcon(icon: String, clickIcon: String) {
        iconFlow.value = Pair(icon, clickIcon)
    }

    fun setSceneColor(color: String?) {
        displayColorFlow.value = color
        markModified()
    }

    fun setBgUrl(url: String?) {
        backgroundFlow.value = url
    }

    fun onBackgroundChanged() {
        markModified()
    }

    /** The chosen lights as the scene's actions: each its data points on its device or group. */
    fun updateActions(items: List<SceneDeviceItem>, commit: Boolean) {
        actionsFlow.value = items.filter { it.property != null }.map { item ->
            ThingLightSceneActionBean().apply {
                entityId = item.id
                entityName = item.deviceBean?.name ?: item.groupBean?.name
                actionExecutor = if (item.deviceBean != null) "lightDevice" else "deviceGroupDpIssue"
                executorProperty = HashMap(item.property.dps)
                extraProperty = HashMap(item.property.extraProperty)
            }
        }
    }

    /** The actions handed back by the action pages. */
    fun updateActions(list: List<ThingLightSceneActionBean>) {
        actionsFlow.value = list
    }

    /** One light's action changed: the actions are rebuilt from the lights that are chosen. */
    fun updateAction(item: SceneDeviceItem) {
        updateActions(itemsFlow.value.filter { it.isFirstChecked || it.isSecondChecked }, true)
    }

    fun selectSingleAction(item: SceneDeviceItem) {
        sceneDeviceItem = item
    }

    /** The lights' actions are dropped from the scene. */
    fun deleteDevices(items: List<SceneDeviceItem>, commit: Boolean) {
        val ids = items.map { it.id }.toSet()
        actionsFlow.value = actionsFlow.value.filterNot { it.entityId in ids }
        markModified()
    }

    fun updateConditions(list: List<SceneCondition>) {
        conditionsFlow.value = list
    }

    fun updateMatchType(type: Int) {
        matchTypeFlow.value = type
    }

    /** The libraries are the value-added service's; none is bought here, so each is empty. */
    fun loadSceneLibrary(item: SceneDeviceItem) {
        sceneDeviceItem = item
        sceneLibrary.tryEmit(emptyList())
    }

    fun loadSituationLibrary(item: SceneDeviceItem) {
        sceneDeviceItem = item
        situationLibrary.tryEmit(emptyList())
    }

    fun loadMusicLibrary(item: SceneDeviceItem) {
        sceneDeviceItem = item
        musicLibrary.tryEmit(emptyList())
    }

    fun setSituationData(data: ThingLightSceneSituationDataBean) {
        sceneDeviceItem?.sceneItem = SceneCardItem(data.situationId, 2, data.situationName, null)
        markModified()
    }

    fun setCustomItem(item: ThingLightSceneCustomItem) {
        sceneDeviceItem?.sceneItem = SceneCardItem(item.sceneId, 1, item.sceneName, item.icon)
        markModified()
    }

    fun setMusicItem(item: ThingLightSceneMusicItem) {
        sceneDeviceItem?.musicItem = item
        markModified()
    }

    /** A chosen music becomes the light's effect: the library choice is done, and the panel closes. */
    fun playMusic(item: ThingLightSceneMusicItem) {
        effectLight.tryEmit(item.name)
    }

    /** Music follows the phone's microphone. */
    fun needsAudioPermission(): Boolean = itemsFlow.value.any { it.musicItem != null }

    /** An edited scene asks before it is saved over. */
    fun needConfirmBeforeSave(): Boolean = isEditMode() && modified

    /** The edit page's menu deletes the scene; the page is told, and ends. */
    fun onToolbarMenuClick() {
        val sceneId = savedStateHandle.get<Any>("sceneId")?.toString() ?: return
        ThingLightSceneSdk.getThingLightSceneManagerInstance().deleteLightScene(AppContextProvider.currentHomeId(), sceneId,
            object : IThingLightResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    createViewModel?.onSceneSaved(null)
                }

                override fun onFailure(code: String?, msg: String?) {
                    createViewModel?.showErrorMessage(msg)
                }
            })
    }

    fun commit() = saveScene()

    fun commitEdit() = saveScene()

    /**
     * The scene is saved (created, or its edit written), then the creation page is told and ends; a refusal is
     * shown. The light scene cache is released first.
     */
    fun saveScene() {
        SceneCacheManager.getExecuteApi().release()
        saveResult.tryEmit(Result.Loading)
        val listener = object : LightSceneDataManager.SceneDataListener<ThingLightSceneBean> {
            override fun onSuccess(result: ThingLightSceneBean) {
                saveResult.tryEmit(Result.Success(Unit))
                createViewModel?.onSceneSaved(result.code)
            }

            override fun onFailure(code: String, msg: String) {
                saveResult.tryEmit(Result.Error(Exception(msg)))
            }
        }
        val homeId = AppContextProvider.currentHomeId()
        val sceneId = savedStateHandle.get<Any>("sceneId")?.toString()
        if (sceneId == null) {
            LightSceneDataManager.getInstance().createScene(
                homeId, nameFlow.value, matchTypeFlow.value, iconFlow.value.first, iconFlow.value.second,
                actionsFlow.value, conditionsFlow.value, 0, null, null, listener
            )
        } else {
            val scene = ThingLightSceneBean().apply {
                code = sceneId
                name = nameFlow.value
                icon = iconFlow.value.first
                clickIcon = iconFlow.value.second
                background = backgroundFlow.value
                displayColor = displayColorFlow.value
                actions = actionsFlow.value
                conditions = conditionsFlow.value
                matchType = matchTypeFlow.value
            }
            LightSceneDataManager.getInstance().editScene(homeId, scene, listener)
        }
    }
}
