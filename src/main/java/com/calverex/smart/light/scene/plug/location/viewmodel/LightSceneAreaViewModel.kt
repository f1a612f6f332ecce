/*
 * Exposes the areas for the region code in the saved state as a state flow that starts at
 * Result.Loading. The areas come from one lookup on the location repository.
 */
package com.calverex.smart.light.scene.plug.location.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.light.scene.api.bean.LightSceneAreaBean
import com.calverex.smart.light.scene.api.repository.LightSceneLocationRepository
import com.calverex.smart.light.scene.api.result.Result
import com.calverex.smart.light.scene.api.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LightSceneAreaViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val locationRepository: LightSceneLocationRepository
) : ViewModel() {

    /**
     * Null when the adRegionCode argument is absent. getAreas then receives null as it is.
     */
    private val regionCode: String? = stateHandle["adRegionCode"]

    /**
     * flowOf emits once, so getAreas runs a single time, and the map reads the field rather than
     * the emitted value. Because sharing is Eagerly, that lookup starts as soon as the view model
     * is built, not when the flow is first collected.
     */
    val areas: Flow<Result<List<LightSceneAreaBean>>> = flowOf(regionCode)
        .map { locationRepository.getAreas(regionCode) }
        .asResult()
        .stateIn(viewModelScope, SharingStarted.Eagerly, Result.Loading)
}
