package com.calverex.smart.light.scene.plug.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.light.scene.api.repository.LightSceneRhythmRepository
import com.calverex.smart.light.scene.core.execute.LightSceneExecutor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ApiException
import unnamed.DpCodeConverter

/**
 * The rhythm scene step: the room's lights follow a curve of nodes through the day, each node a time, a brightness
 * and a colour temperature. The step's arguments give the room ("roomId"). The custom mode page moves a node's time,
 * sets a node's values (the lights of the room show them while the bars are set) and clears its changes, which puts
 * back the nodes the mode was loaded with.
 */
@HiltViewModel
class LightSceneStepRhythmSceneViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val rhythmRepository: LightSceneRhythmRepository
) : ViewModel() {

    private val roomId: Long = savedStateHandle.get<Long>("roomId") ?: 0L
    private var loadedNodes: List<ThingLightRhythmNodeBean> = emptyList()
    private val nodes = MutableStateFlow<List<ThingLightRhythmNodeBean>>(emptyList())
    private val changed = MutableStateFlow(false)

    /** The mode's nodes, as they are now. */
    val nodesFlow: StateFlow<List<ThingLightRhythmNodeBean>> = nodes

    /** Whether a node differs from the loaded ones, so that there is something to clear. */
    val enabledFlow: StateFlow<Boolean> = changed

    init {
        viewModelScope.launch {
            // A refused query leaves the mode without nodes; the page then hides its curve and cards.
            loadedNodes = try {
                rhythmRepository.getRhythmNodes(CUSTOM_MODE, null, null, roomId)
            } catch (e: ApiException) {
                emptyList()
            }
            resetNodes()
        }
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
        /** The rhythm mode whose nodes the user sets; the natural mode's follow the sun at a place. */
        const val CUSTOM_MODE = 1
    }
}
