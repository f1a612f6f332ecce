package com.calverex.smart.light.scene.plug.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.light.android.callback.IThingLightResultCallback
import com.calverex.light.android.scene.bean.ThingLightEntityBean
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.light.android.scene.bean.ThingLightSceneBean
import com.calverex.light.android.scene.bean.ThingLightSceneIconsBean
import com.calverex.sdk.scene.ThingLightSceneSdk
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.light.scene.api.bean.LightBackgroundColorInfo
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import com.calverex.smart.light.scene.api.repository.LightSceneRhythmRepository
import com.calverex.smart.light.scene.core.execute.LightSceneExecutor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.example.smarthome.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ApiException
import unnamed.AppContextProvider
import unnamed.DpCodeConverter
import unnamed.LightSceneBusiness
import unnamed.ModeColorItem
import unnamed.ModeItem
import unnamed.ModeRhythmItem
import unnamed.SceneDeviceItem
import unnamed.toTimeNode

/**
 * The rhythm scene step: the room's lights follow a curve of nodes through the day, each node a time, a brightness
 * and a colour temperature. The step's arguments give the room ("roomId") and its rhythm lights ("entityList", from the
 * type step); an existing scene's id ("sceneId") makes it the edit page. Two modes, a tab each: the natural mode's
 * nodes, which follow the day, and the custom mode's, which the user sets: its page moves a node's time, sets a node's
 * values (the lights of the room show them while the bars are set) and clears its changes, which puts back the nodes
 * the mode was loaded with. The scene's actions are the rhythm lights following the chosen mode's nodes (the base
 * actions), then the lights the user adds (the extra actions); besides them the step keeps the scene's name, icon,
 * background and colour.
 */
@HiltViewModel
class LightSceneStepRhythmSceneViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val rhythmRepository: LightSceneRhythmRepository
) : ViewModel() {

    private val roomId: Long = savedStateHandle.get<Long>("roomId") ?: 0L
    private var entities: List<ThingLightEntityBean> =
        (savedStateHandle.get<java.io.Serializable>("entityList") as? List<*>)?.filterIsInstance<ThingLightEntityBean>().orEmpty()
    private var createViewModel: LightSceneCreateVM? = null
    private var modified = false
    private var selectedMode: ModeItem = ModeRhythmItem
    private val naturalNodes = MutableStateFlow<List<ThingLightRhythmNodeBean>>(emptyList())
    private val rhythm = MutableSharedFlow<ModeRhythmItem>(replay = 1)
    private val color = MutableSharedFlow<ModeColorItem>(replay = 1)

    /** The natural mode's nodes. */
    val naturalNodesFlow: StateFlow<List<ThingLightRhythmNodeBean>> = naturalNodes

    /** The modes, one tab each. */
    val modeItems: StateFlow<List<ModeItem>> = MutableStateFlow(listOf(ModeRhythmItem, ModeColorItem))

    /** A mode whose nodes were loaded. */
    val rhythmItem: Flow<ModeRhythmItem> = rhythm
    val colorItem: Flow<ModeColorItem> = color

    val sceneName = MutableStateFlow("")
    val sceneIcon = MutableStateFlow(Pair<String?, String?>(null, null))

    /** The icons to choose from: the cloud offers none here. */
    val sceneIcons: StateFlow<ThingLightSceneIconsBean?> = MutableStateFlow(null)

    /** The backgrounds and colours to choose from: the app's palette until the cloud's configuration answers. */
    val backgroundColorInfo = MutableStateFlow<LightBackgroundColorInfo?>(LightBackgroundColorInfo().apply {
        colors = application.resources.getStringArray(R.array.light_save_colors).toList()
        backgrounds = emptyList()
    })
    val selectedBackground = MutableStateFlow<String?>(null)
    val selectedColor = MutableStateFlow<String?>(null)

    /** The step's lights: its rhythm lights, for the action menu. */
    val deviceItems = MutableStateFlow(itemsOf(entities))

    /** The lights the user added to the scene. */
    val extraActions = MutableStateFlow<List<ThingLightSceneActionBean>>(emptyList())
    private var loadedNodes: List<ThingLightRhythmNodeBean> = emptyList()
    private val nodes = MutableStateFlow<List<ThingLightRhythmNodeBean>>(emptyList())
    private val changed = MutableStateFlow(false)

    /** The mode's nodes, as they are now. */
    val nodesFlow: StateFlow<List<ThingLightRhythmNodeBean>> = nodes

    /** Whether a node differs from the loaded ones, so that there is something to clear. */
    val enabledFlow: StateFlow<Boolean> = changed

    init {
        savedStateHandle.get<Any>("sceneId")?.let { loadScene(it.toString()) }
        LightSceneBusiness().getSystemConfigInfo(object : Business.ResultListener<LightBackgroundColorInfo> {
            override fun onSuccess(response: BusinessResponse?, result: LightBackgroundColorInfo?, apiName: String?) {
                if (!result?.colors.isNullOrEmpty()) backgroundColorInfo.value = result
            }

            override fun onFailure(response: BusinessResponse?, result: LightBackgroundColorInfo?, apiName: String?) {}
        })
        viewModelScope.launch {
            naturalNodes.value = try {
                rhythmRepository.getRhythmNodes(NATURAL_MODE, null, null, roomId)
            } catch (e: ApiException) {
                emptyList()
            }
            rhythm.emit(ModeRhythmItem)
        }
        viewModelScope.launch {
            // A refused query leaves the mode without nodes; the page then hides its curve and cards.
            loadedNodes = try {
                rhythmRepository.getRhythmNodes(CUSTOM_MODE, null, null, roomId)
            } catch (e: ApiException) {
                emptyList()
            }
            resetNodes()
            color.emit(ModeColorItem)
        }
    }

    private fun itemsOf(entities: List<ThingLightEntityBean>): List<SceneDeviceItem> = entities.mapNotNull { entity ->
        val data = ThingHomeSdk.getDataInstance()
        if (entity.entityBizType == GROUP_BIZ_TYPE) {
            entity.entityId?.toLongOrNull()?.let { data.getGroupBean(it) }?.let { SceneDeviceItem(it) }
        } else {
            data.getDeviceBean(entity.entityId)?.let { SceneDeviceItem(it) }
        }
    }

    /**
     * The edited scene: its name, icon, background and colour; the lights whose actions carry rhythm nodes are its
     * rhythm lights, its other actions the extra ones.
     */
    private fun loadScene(sceneId: String) {
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getLightSceneDetail(AppContextProvider.currentHomeId(), sceneId,
            object : IThingLightResultCallback<ThingLightSceneBean> {
                override fun onSuccess(result: ThingLightSceneBean?) {
                    result ?: return
                    sceneName.value = result.name.orEmpty()
                    sceneIcon.value = Pair(result.icon, result.clickIcon)
                    selectedBackground.value = result.background
                    selectedColor.value = result.displayColor
                    val (rhythmActions, others) = result.actions.orEmpty().partition { it.executorProperty?.containsKey(RHYTHM_NODES) == true }
                    entities = rhythmActions.map { action ->
                        ThingLightEntityBean().apply {
                            entityId = action.entityId
                            entityBizType = if (action.actionExecutor == "deviceGroupDpIssue") GROUP_BIZ_TYPE else null
                        }
                    }
                    deviceItems.value = itemsOf(entities)
                    extraActions.value = others
                }

                override fun onFailure(code: String?, msg: String?) {
                    createViewModel?.showError(msg)
                }
            })
    }

    fun setCreateViewModel(viewModel: LightSceneCreateVM) {
        createViewModel = viewModel
    }

    fun isEditMode(): Boolean = savedStateHandle.contains("sceneId")

    fun hasChanged(): Boolean = modified || changed.value

    fun getRoomId(): Long = roomId

    fun selectMode(item: ModeItem) {
        selectedMode = item
    }

    fun setSceneName(name: String) {
        if (sceneName.value == name) return
        sceneName.value = name
        modified = true
    }

    fun selectIcon(icon: String, clickIcon: String) {
        sceneIcon.value = Pair(icon, clickIcon)
        modified = true
    }

    fun selectBackground(uri: String?) {
        selectedBackground.value = uri
        modified = true
    }

    fun selectColor(color: String?) {
        selectedColor.value = color
        modified = true
    }

    /** The rhythm lights following the chosen mode's nodes, one action each. */
    fun getBaseActions(): List<ThingLightSceneActionBean> {
        val modeNodes = (if (selectedMode == ModeRhythmItem) naturalNodes.value else nodes.value).map { it.toTimeNode() }
        return entities.map { entity ->
            val group = entity.entityBizType == GROUP_BIZ_TYPE
            ThingLightSceneActionBean().apply {
                entityId = entity.entityId
                entityName = if (group) {
                    entity.entityId?.toLongOrNull()?.let { ThingHomeSdk.getDataInstance().getGroupBean(it)?.name }
                } else {
                    ThingHomeSdk.getDataInstance().getDeviceBean(entity.entityId)?.name
                }
                actionExecutor = if (group) "deviceGroupDpIssue" else "lightDevice"
                executorProperty = hashMapOf<String, Any>(RHYTHM_NODES to ArrayList(modeNodes))
            }
        }
    }

    /** The light becomes the scene's one extra action. */
    fun setExtraAction(item: SceneDeviceItem) {
        extraActions.value = listOf(actionOf(item))
        modified = true
    }

    fun addExtraAction(item: SceneDeviceItem) {
        extraActions.value = extraActions.value + actionOf(item)
        modified = true
    }

    /** A light's action: the data points the step set on it (none until set). */
    private fun actionOf(item: SceneDeviceItem) = ThingLightSceneActionBean().apply {
        entityId = item.id
        entityName = item.deviceBean?.name ?: item.groupBean?.name
        actionExecutor = if (item.deviceBean != null) "lightDevice" else "deviceGroupDpIssue"
        executorProperty = HashMap(item.property?.dps.orEmpty())
    }

    fun confirmEdit() = saveScene()

    /** The edited scene is saved with the step's name, icon, background, colour and actions; the creation page ends. */
    fun saveScene() {
        val sceneId = savedStateHandle.get<Any>("sceneId")?.toString() ?: return
        val scene = ThingLightSceneBean().apply {
            code = sceneId
            name = sceneName.value
            icon = sceneIcon.value.first
            clickIcon = sceneIcon.value.second
            background = selectedBackground.value
            displayColor = selectedColor.value
            sceneType = RHYTHM_SCENE_TYPE
            actions = getBaseActions() + extraActions.value
        }
        LightSceneDataManager.getInstance().editScene(AppContextProvider.currentHomeId(), scene,
            object : LightSceneDataManager.SceneDataListener<ThingLightSceneBean> {
                override fun onSuccess(result: ThingLightSceneBean) {
                    createViewModel?.onSceneSaved(result.code)
                }

                override fun onFailure(code: String, msg: String) {
                    createViewModel?.showErrorMessage(msg)
                }
            })
    }

    /** The edited scene is deleted; the creation page ends. */
    fun deleteScene() {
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

    /** The node of that sort gets the values given; the others stay. */
    fun updateNode(bean: Int, time: String? = null, colorTemperature: Int? = null, brightness: Int? = null) {
        nodes.value = nodes.value.map { node ->
            if (node.sort != bean) node else copyOf(node).apply {
                time?.let { hourTime = it }
                colorTemperature?.let { temperature = it }
                brightness?.let { this.brightness = it }
            }
        }
        changed.value = true
    }

    /**
     * The room's lights show the brightness and colour temperature being set (a node's 0..100, a light's data points
     * 0..1000), each light the data points it has.
     */
    fun updateValues(brightness: Int, temperature: Int) {
        val dps = hashMapOf<String, Any>("bright_value" to brightness * 10, "temp_value" to temperature * 10)
        ThingHomeSdk.getDataInstance().getRoomDeviceList(roomId).orEmpty().forEach { device ->
            LightSceneExecutor.publishDpCodes(
                device, DpCodeConverter.convert(LightSceneExecutor.buildDpMap(device, dps), device.schemaMap)
            )
        }
    }

    /** The loaded nodes come back, as copies, so that later changes leave them as they were. */
    fun resetNodes() {
        nodes.value = loadedNodes.map { copyOf(it) }
        changed.value = false
    }

    private fun copyOf(node: ThingLightRhythmNodeBean) = ThingLightRhythmNodeBean().apply {
        sort = node.sort
        nodeType = node.nodeType
        hourTime = node.hourTime
        isDisplayOrNot = node.isDisplayOrNot
        iconUrl = node.iconUrl
        brightness = node.brightness
        temperature = node.temperature
        associatedRules = node.associatedRules
    }

    private companion object {
        /** The rhythm mode whose nodes the user sets; the natural mode's follow the sun at a place (none given here). */
        const val CUSTOM_MODE = 1
        const val NATURAL_MODE = 0

        /** The scene type of a rhythm scene (the type step's). */
        const val RHYTHM_SCENE_TYPE = 4

        /** An entity of this business type is a group (ThingLightEntityBean). */
        const val GROUP_BIZ_TYPE = "5"

        /** The action's property that carries the mode's nodes (ours: no line names it). */
        const val RHYTHM_NODES = "rhythm_nodes"
    }
}
