/*
 * Publishes the current home's areas as a StateFlow of Result, with at most one area pre-checked.
 * Each distinct home id goes to the room repository. Each area list then passes through
 * CheckedAreaCollector, which wraps each bean in LightSceneCreateArea and marks one of them, and
 * the result is shared in viewModelScope. The room id is read at each emission rather than
 * combined into the stream.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.light.android.scene.bean.ThingLightAreaBean
import com.calverex.smart.light.scene.api.bean.LightSceneCreateArea
import com.calverex.smart.light.scene.api.repository.LightSceneRoomRepository
import com.calverex.smart.light.scene.api.result.Result
import com.calverex.smart.light.scene.api.result.mapResultData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import unnamed.AppContextProvider
import unnamed.ChannelFlows
import unnamed.FeatureToggle
import unnamed.StateFlowFactory

@HiltViewModel
class LightSceneStepAreaViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val roomRepository: LightSceneRoomRepository
) : ViewModel() {

    /**
     * Seeded from the "roomId" saved-state key. It is -1 when the key is absent, which the
     * collector treats as no room filter.
     */
    private val roomIdFlow: MutableStateFlow<Long> =
        StateFlowFactory.create(stateHandle.get<Long>("roomId") ?: -1L)

    val areas: StateFlow<Result<List<LightSceneCreateArea>>> =
        ChannelFlows.distinctUntilChanged(AppContextProvider.homeIdFlow())
            .map {
                roomRepository.observeAreaFlow(it)
            }
            .run {
                CheckedAreaFlow(this, this@LightSceneStepAreaViewModel)
            }
            .mapResultData()
            .let {
                // Starts as Result.Loading and collects upstream only while subscribers exist.
                ChannelFlows.toState(it, viewModelScope, SharingStarted.WhileSubscribed(), Result.Loading)
            }

    /**
     * Affects only the next list the repository emits; the current value of areas is not
     * recomputed.
     */
    fun setRoomId(roomId: Long) {
        roomIdFlow.value = roomId
    }

    val isEnabled: Boolean
        get() = FeatureToggle.isMultiAreaMultiDeviceEnabled

    /**
     * Each collection of the upstream flow gets a CheckedAreaCollector bound to this view model.
     */
    private class CheckedAreaFlow(
        private val flow: Flow<List<ThingLightAreaBean>>,
        private val model: LightSceneStepAreaViewModel
    ) : Flow<List<LightSceneCreateArea>> {

        override suspend fun collect(collector: FlowCollector<List<LightSceneCreateArea>>) {
            flow.collect(CheckedAreaCollector(collector, model))
        }
    }

    private class CheckedAreaCollector(
        private val collector: FlowCollector<List<LightSceneCreateArea>>,
        private val model: LightSceneStepAreaViewModel
    ) : FlowCollector<List<ThingLightAreaBean>> {
        override suspend fun emit(value: List<ThingLightAreaBean>) {
            val roomId = model.roomIdFlow.value
            var firstChecked = false
            // Pre-select the first matching area that has devices or groups.
            collector.emit(value.map {
                LightSceneCreateArea(it).apply {
                    if (firstChecked) return@apply
                    // With roomId -1 and areas [A with no devices or groups, B with devices, C
                    // with groups], only B is checked. With roomId 7, only an area whose roomId is
                    // 7 can be checked.
                    if (roomId <= 0 || it.roomId == roomId) {
                        if (!(it.deviceList.isNullOrEmpty()
                                    && it.groupList.isNullOrEmpty())
                        ) {
                            isChecked = true
                            firstChecked = true
                        }
                    }
                }
            })
        }
    }
}
